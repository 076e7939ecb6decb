/*
 * Handles the points command, which lets a player with the configured permission add to, set or
 * subtract from the points of an online player by name. The subcommand and amount come from the
 * arguments. The target is resolved through Bukkit, and the amount is checked with isInteger and
 * then passed to PointsAPI under the target's resolved name. Any argument count or subcommand that
 * is not matched shows a help page instead.
 */
package de.calnovik.knockit.commands;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.PointsAPI;
import de.calnovik.knockit.util.Vars;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Points implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("points")) {
			if(!(sender instanceof Player)) {
			sender.sendMessage("§cDieser Command kann nur von Spielern ausgeführ werden!");
			return true;
			}
			Player p = (Player)sender;
			
			// The permission node is read from the config on every call. Without it the method
			// falls through to the end and answers nothing.
			if(p.hasPermission(Main.getInstance().getConfig().getString("KnockIt.Permissions.PointsCMD"))) {
				// More than three arguments show the help and stop. Exactly three arguments with a
				// known subcommand is the only form that changes points.
				if(args.length > 3) {
					p.sendMessage(Vars.pr + "§cPoints Befehle");
					p.sendMessage("§7- §a/points §7- Zeigt diese Seite");
					p.sendMessage("§7- §a/points add [Name] [Anzahl] §7- Füge einem §eSpieler §aPunkte §7hinzu");
					p.sendMessage("§7- §a/points set [Name] [Anzahl] §7- Setze die §aPunkte §7eines §eSpielers");
					p.sendMessage("§7- §a/points remove [Name] [Anzahl] §7- Entferne §aPunkte §7von einem §eSpieler");
					return true;
				}
				// A single argument shows the help but does not return here; the method goes on
				// to its end.
				if(args.length == 1) {
					p.sendMessage(Vars.pr + "§cPoints Befehle");
					p.sendMessage("§7- §a/points §7- Zeigt diese Seite");
					p.sendMessage("§7- §a/points add [Name] [Anzahl] §7- Füge einem §eSpieler §aPunkte §7hinzu");
					p.sendMessage("§7- §a/points set [Name] [Anzahl] §7- Setze die §aPunkte §7eines §eSpielers");
					p.sendMessage("§7- §a/points remove [Name] [Anzahl] §7- Entferne §aPunkte §7von einem §eSpieler");
				}else
				if(args.length == 3 && args[0].equalsIgnoreCase("add")) {
					String target = args[1];
					// Bukkit resolves the typed name to an online player, so the points are stored
					// under that player's own name from getName rather than under args[1].
					Player player = Bukkit.getPlayer(target);
					if(player == null || player.isOnline() == false) {
						p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.PlayerNotFound")));
						return true;
					}
					// The amount is validated before it is parsed below, so parseInt there cannot
					// throw. Negative values such as -5 also pass this check.
					if(!isInteger(args[2])) {
						p.sendMessage(Vars.pr + "§cBenutze /points add [Name] [Anzahl]");
						return true;
					}
					// The confirmation is sent before the PointsAPI call and echoes the amount
					// exactly as typed.
					p.sendMessage(Vars.pr + "§7Du hast §e" + args[2] + "§e Punkte §7zu dem Stand von §e"
							+ player.getName() + "§7 hinzugefügt!");
					PointsAPI.addPoints(player.getName(), Integer.parseInt(args[2]));
					
				}else
				if(args.length == 3 && args[0].equalsIgnoreCase("set")) {
					String target = args[1];
					Player player = Bukkit.getPlayer(target);
					if(player == null || player.isOnline() == false) {
						p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.PlayerNotFound")));
						return true;
					}
					if(!isInteger(args[2])) {
						p.sendMessage(Vars.pr + "§cBenutze /points set [Name] [Anzahl]");
						return true;
					}
					p.sendMessage(Vars.pr + "§7Du hast die §ePunkte §7von §e" + player.getName() + "§7 auf §e"
							+ args[2] + " Punkte §7gesetzt!");
					// Replaces the stored value rather than adding to it; for example, set with 50
					// leaves 50 whatever the player had before.
					PointsAPI.setPoints(player.getName(), Integer.parseInt(args[2]));
				}else
				if(args.length == 3 && args[0].equalsIgnoreCase("remove")) {
					String target = args[1];
					Player player = Bukkit.getPlayer(target);
					if(player == null || player.isOnline() == false) {
						p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.PlayerNotFound")));
						return true;
					}
					if(!isInteger(args[2])) {
						p.sendMessage(Vars.pr + "§cBenutze /points remove [Name] [Anzahl]");
						return true;
					}
					p.sendMessage(Vars.pr + "§7Du hast §e" + args[2] + " §ePunkte §7von §e" + player.getName()
							+ "§7 entfernt!");
					// Uses the same lookup and validation as add and differs only in the PointsAPI
					// call it makes.
					PointsAPI.removePoints(player.getName(), Integer.parseInt(args[2]));
					
				}else {
					p.sendMessage(Vars.pr + "§cPoints Befehle");
					p.sendMessage("§7- §a/points §7- Zeigt diese Seite");
					p.sendMessage("§7- §a/points add [Name] [Anzahl] §7- Füge einem §eSpieler §aPunkte §7hinzu");
					p.sendMessage("§7- §a/points set [Name] [Anzahl] §7- Setze die §aPunkte §7eines §eSpielers");
					p.sendMessage("§7- §a/points remove [Name] [Anzahl] §7- Entferne §aPunkte §7von einem §eSpieler");
					return true;
				}
				
			}
			
		}
		return true;
	}
	
	/**
	 * Reports whether s parses as a 32-bit int by attempting the parse and catching
	 * NumberFormatException. For example, 12 and -3 pass, while 1.5 and 3000000000 (above
	 * Integer.MAX_VALUE) fail.
	 */
	private boolean isInteger(String s) {
		try {
			Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return false;
		}
		return true;
	}

}
