/*
 * Handles the admin command for players by printing a fixed list of admin commands when no
 * arguments are given. The permission node is read from the config at key
 * KnockIt.Permissions.AdminCMD. Console senders get an error, players without the permission get
 * no reply, and any argument gets the configured unknown-command text.
 */
package de.calnovik.knockit.commands;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.Vars;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Admin implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("admin")){
			if(!(sender instanceof Player)){
				sender.sendMessage("§cDieser Command kann nur von Spielern ausgeführ werden!");
				return true;
			}
			Player p = (Player) sender;
			// CHECKING PERMISSION:
			if(p.hasPermission(Main.getInstance().getConfig().getString("KnockIt.Permissions.AdminCMD"))){
				// Any argument, such as /admin foo, is rejected rather than ignored. The
				// configured text has its & colour codes converted to Minecraft codes and is sent
				// after Vars.pr.
				if(args.length > 0){
					p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.UnknownCMD")));
					return true;
				}else{
					p.sendMessage(Vars.pr + "§4Admin Commands");
					p.sendMessage("§7- §a/build §7- §7Schalte den §eBaumodus §7um.");
					p.sendMessage("§7- §a/setspawn §7- Setze den §eSpawn§7.");
					p.sendMessage("§7- §a/points §7- Sehe die §ePunkte §7Befehle.");
					p.sendMessage("§7- §a/exp §7- Sehe die §eExp §7Befehle.");
					p.sendMessage("§7- §a/mapchange §7- §aAktiviere §7oder §cDeaktiviere §7den §eMapchange§7.");
				}
			}
		}
		return true;
	}
}
