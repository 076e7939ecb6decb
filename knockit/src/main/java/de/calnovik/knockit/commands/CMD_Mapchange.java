/*
 * Switches the config option KnockIt.Options.UseMapchange on or off for a permitted player with
 * /mapchange on|off, writes it to disk and reloads it. With no arguments it prints a short help.
 * Senders that are not players get no reply at all, because the player check is part of the same
 * condition as the command name.
 */
package de.calnovik.knockit.commands;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.Vars;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Mapchange implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("mapchange") && sender instanceof Player){
			Player p = (Player) sender;
			if(p.hasPermission(Main.getInstance().getConfig().getString("KnockIt.Permissions.MapchangeCMD"))){
				// Two or more arguments get the unknown-command message. Exactly one argument that
				// is neither on nor off falls through the branches below without any reply.
				if(args.length > 1){
					p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.UnknownCMD")));
					return true;
				}else if(args.length == 0){
					p.sendMessage(Vars.pr + "§cMapchange");
					p.sendMessage("§7- §a/mapchange on §7- Aktiviere den §eMapchange§7!");
					p.sendMessage("§7- §a/mapchange off §7- Deakiviere den §eMapchange§7!");
				}else if(args.length == 1){
					if(args[0].equalsIgnoreCase("on")){
						// The value is stored as a boolean, then saved to the file, and then the
						// config is reloaded from that file. Later getConfig() reads therefore see
						// the value that was written.
						Main.getInstance().getConfig().set("KnockIt.Options.UseMapchange", true);
						Main.getInstance().saveConfig();
						Main.getInstance().reloadConfig();
						p.sendMessage(Vars.pr + "§eMapchange §7aktiviert!");
					}else if(args[0].equalsIgnoreCase("off")){
						Main.getInstance().getConfig().set("KnockIt.Options.UseMapchange", false);
						Main.getInstance().saveConfig();
						Main.getInstance().reloadConfig();
						p.sendMessage(Vars.pr + "§eMapchange §7deaktiviert!");
					}
				}
			}
		}
		// Every path returns false, including a successful toggle, so Bukkit also sends the
		// command's usage text.
		return false;
	}
}
