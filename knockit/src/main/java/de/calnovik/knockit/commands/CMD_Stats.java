/*
 * Shows kills, deaths, points and level, either for the sender or, with one argument, for an
 * online player found by name. The values are read by player name from StatsAPI, PointsAPI and
 * ExpAPI and sent as separate chat lines. Unlike the other commands here, this one checks no
 * permission.
 */
package de.calnovik.knockit.commands;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.ExpAPI;
import de.calnovik.knockit.util.PointsAPI;
import de.calnovik.knockit.util.StatsAPI;
import de.calnovik.knockit.util.Vars;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Stats implements CommandExecutor {
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("stats")) {
			if(!(sender instanceof Player)) {
			sender.sendMessage("§cDieser Command kann nur von Spielern ausgeführ werden!");
			return true;
			}
			Player p = (Player)sender;
			
			// Two or more arguments get the configured unknown-command message.
			if(args.length > 1) {
				p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.UnknownCMD")));
				return true;
				
			}else
			if(args.length == 0) {
				
			p.sendMessage(Vars.pr + "§eDeine §cStats");
			// A line holding only a colour code shows as an empty spacer between entries.
			p.sendMessage("§6");
			p.sendMessage("§a» §7Deine §cKills§7: §e" + StatsAPI.getKills(p.getName()));
			p.sendMessage("§6");
			p.sendMessage("§a» §7Deine §cTode§7: §e" + StatsAPI.getDeaths(p.getName()));
			p.sendMessage("§6");
			p.sendMessage("§a» §7Deine §ePunkte§7: §e" + PointsAPI.getPoints(p.getName()));
			p.sendMessage("§6");
			p.sendMessage("§a» §7Dein §eLevel§7: §e" + ExpAPI.getLevel(p.getName()));
			p.sendMessage("§6");
			
			}else
			if(args.length == 1) {
				String target = args[0];
				// Bukkit.getPlayer searches online players only, so a name with no online match
				// gets the player-not-found message.
				Player ptarget = Bukkit.getPlayer(target);
				if(ptarget == null) {
					p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.PlayerNotFound")));
					return true;
				}
				p.sendMessage(Vars.pr + "§7" + ptarget.getName() + "'s §cStats");
				p.sendMessage("§6");
				// The target's resolved name is used for both the heading and the lookups, not the
				// typed argument.
				p.sendMessage("§a»§7 "+ ptarget.getName() + "'s §cKills§7: §e" + StatsAPI.getKills(ptarget.getName()));
				p.sendMessage("§6");
				p.sendMessage("§a»§7" + ptarget.getName() + "'s §cTode§7: §e" + StatsAPI.getDeaths(ptarget.getName()));
				p.sendMessage("§6");
				p.sendMessage("§a»§7 " + ptarget.getName() + "'s §ePunkte§7: §e" + PointsAPI.getPoints(ptarget.getName()));
				p.sendMessage("§6");
				p.sendMessage("§a»§7" + ptarget.getName() + "'s §eLevel§7: §e" + ExpAPI.getLevel(ptarget.getName()));
				p.sendMessage("§6");
				
			}
			
			
		}
		// Every path that does not return early ends here, including a successful display.
		return true;
	}
}
