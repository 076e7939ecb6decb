/*
 * Toggles build mode for a permitted player. Each call with no arguments flips the player's
 * membership in the static Vars.build collection and shows a title and subtitle from the config
 * for the new state. Console senders are refused, arguments get the unknown-command message, and
 * players without the permission get no reply.
 */
package de.calnovik.knockit.commands;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.TitleAPI;
import de.calnovik.knockit.util.Vars;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Build implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("build")){
			if(!(sender instanceof Player)){
				sender.sendMessage("§cDieser Command kann nur von Spielern ausgeführt werden.");
				return true;
			}
			Player p = (Player) sender;
			// CHECKING PERMISSION:
			if(p.hasPermission(Main.getInstance().getConfig().getString("KnockIt.Permissions.BuildCMD"))){
				if(args.length > 0){
					sender.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.UnknownCMD")));
					return true;
				}else{
					// Membership in Vars.build is the only state changed here, so two calls in a
					// row return the player to where they started. The values 12, 10 and 12 are
					// passed unchanged to TitleAPI.
					if(Vars.build.contains(p)){
						Vars.build.remove(p);
						TitleAPI.sendTitle(p, ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Titles.Title.DisableBuild")), ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Titles.Subtitle.DisableBuild")), 12, 10, 12);
					}else{
						Vars.build.add(p);
						TitleAPI.sendTitle(p, ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Titles.Title.EnableBuild")), ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Titles.Subtitle.EnableBuild")), 12, 10, 12);
					}
				}
			}
		}
		// Every path that reaches here returns false, which Bukkit treats as a failed command and
		// answers with the command's usage text.
		return false;
	}
}
