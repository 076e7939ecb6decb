/*
 * Handles the help command for players and shows a fixed list of player commands plus the admin
 * command when no arguments are given. No permission is checked. Console senders are told to use
 * '?' instead, and any argument gets the configured unknown-command message.
 */
package de.calnovik.knockit.commands;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.Vars;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Help implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("help")){
			if(!(sender instanceof Player)){
				sender.sendMessage("§cDieser Command kann nur von Spielern ausgeführt werden. Wenn du hilfe brauchst, schreibe '?'");
				return true;
			}
			Player p = (Player) sender;
			// Any argument, such as /help 2, is rejected with the unknown-command text taken from
			// the config.
			if(args.length > 0){
				p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.UnknownCMD")));
				return true;
			}else{
				p.sendMessage(Vars.pr + "§c§lHELP");
				p.sendMessage("§7- §a/stats §7- §7Zeigt deine §eStats §7an.");
				p.sendMessage("§7- §a/shop §7- §7Öffnet den §eShop§7.");
				p.sendMessage("§7- §4/admin §7- §4Zeigt Admin Befehle an.");
			}
		}
		// This returns false even after the help was printed, which makes Bukkit also send the
		// command's usage text.
		return false;
	}
}
