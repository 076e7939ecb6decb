/*
 * Lets a permitted player add to, set or remove another online player's exp through ExpAPI, using
 * the form /exp add|set|remove [Name] [Anzahl]. Every other argument shape prints the same help
 * page. The permission node is read from the config key KnockIt.Permissions.ExpCMD. Each action
 * runs in the same order: it looks up the target, checks that the amount is numeric, sends a
 * confirmation, and then calls ExpAPI.
 */
package de.calnovik.knockit.commands;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.ExpAPI;
import de.calnovik.knockit.util.Vars;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Exp implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("exp")){
			if(!(sender instanceof Player)){
				sender.sendMessage("§cDieser Command kann nur von Spielern ausgeführ werden!");
				return true;
			}
			Player p = (Player) sender;
			if(p.hasPermission(Main.getInstance().getConfig().getString("KnockIt.Permissions.ExpCMD"))){
				// Calls with more than three arguments and calls with none both print the help
				// page, each through its own branch.
				if(args.length > 3){
					p.sendMessage(Vars.pr + "§cExp Befehle");
					p.sendMessage("§7- §a/exp §7- Zeigt diese Seite");
					p.sendMessage("§7- §a/exp add [Name] [Anzahl] §7- Füge einem §eSpieler §aPunkte §7hinzu");
					p.sendMessage("§7- §a/exp set [Name] [Anzahl] §7- Setze die §aPunkte §7eines §eSpielers");
					p.sendMessage("§7- §a/exp remove [Name] [Anzahl] §7- Entferne §aPunkte §7von einem §eSpieler");
					return true;
				}else if(args.length == 0){
					p.sendMessage(Vars.pr + "§cExp Befehle");
					p.sendMessage("§7- §a/exp §7- Zeigt diese Seite");
					p.sendMessage("§7- §a/exp add [Name] [Anzahl] §7- Füge einem §eSpieler §aPunkte §7hinzu");
					p.sendMessage("§7- §a/exp set [Name] [Anzahl] §7- Setze die §aPunkte §7eines §eSpielers");
					p.sendMessage("§7- §a/exp remove [Name] [Anzahl] §7- Entferne §aPunkte §7von einem §eSpieler");
				}else if(args.length == 3 && args[0].equalsIgnoreCase("add")){
					String target = args[1];
					// Bukkit.getPlayer looks only at online players and returns null when none
					// matches. Offline targets therefore get the PlayerNotFound message even if
					// they have stored exp.
					Player player = Bukkit.getPlayer(target);
					if(player == null){
						p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.PlayerNotFound")));
						return true;
					}
					// The target is looked up before the amount is checked, so a call with both an
					// unknown name and a bad amount reports the unknown player. A negative amount
					// such as -5 passes this check.
					if(!isInteger(args[2])){
						p.sendMessage(Vars.pr + "§cBenutze /exp add [Name] [Anzahl]");
						return true;
					}
					p.sendMessage(Vars.pr + "§7Du hast §e" + args[1] + "§7 §e" + args[2] + "§e Exp §7hinzugefügt!");
					// ExpAPI gets the name of the resolved player, not the text that was typed.
					// The confirmation message, however, echoes args[1] exactly as written.
					ExpAPI.addExp(player.getName(), Integer.parseInt(args[2]));
				}else if(args.length == 3 && args[0].equalsIgnoreCase("set")){
					String target = args[1];
					Player player = Bukkit.getPlayer(target);
					if(player == null){
						p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.PlayerNotFound")));
						return true;
					}
					if(!isInteger(args[2])){
						p.sendMessage(Vars.pr + "§cBenutze /exp set [Name] [Anzahl]");
						return true;
					}
					p.sendMessage(Vars.pr + "§7Du hast die §eExp §7von §e" + args[1] + " §7auf §e" + args[2] + " §7gesetzt.");
					ExpAPI.setExp(player.getName(), Integer.parseInt(args[2]));
				}else{
					// This branch receives every leftover case: one or two arguments, or three
					// whose first word is not add, set or remove. All of these print the help page
					// instead of acting.
					if(args.length != 3 || !args[0].equalsIgnoreCase("remove")){
						p.sendMessage(Vars.pr + "§cExp Befehle");
						p.sendMessage("§7- §a/exp §7- Zeigt diese Seite");
						p.sendMessage("§7- §a/exp add [Name] [Anzahl] §7- Füge einem §eSpieler §aPunkte §7hinzu");
						p.sendMessage("§7- §a/exp set [Name] [Anzahl] §7- Setze die §aPunkte §7eines §eSpielers");
						p.sendMessage("§7- §a/exp remove [Name] [Anzahl] §7- Entferne §aPunkte §7von einem §eSpieler");
						return true;
					}
					String target = args[1];
					Player player = Bukkit.getPlayer(target);
					if(player == null){
						p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.PlayerNotFound")));
						return true;
					}
					if(!isInteger(args[2])){
						p.sendMessage(Vars.pr + "§cBenutze /exp remove [Name] [Anzahl]");
						return true;
					}
					p.sendMessage(Vars.pr + "§7Du hast §e" + args[2] + "§e Exp §7von §e" + args[1] + "§7 entfernt!");
					// As in the other branches, the confirmation is sent before ExpAPI is called,
					// so the player sees it even if the call fails.
					ExpAPI.removeExp(player.getName(), Integer.parseInt(args[2]));
				}
			}
		}
		// This method returns true whether the command succeeded or was rejected, so Bukkit never
		// adds its usage text.
		return true;
	}
	
	/**
	 * Reports whether Integer.parseInt accepts the text. Signed values like -3 or +3 count as
	 * integers. Values outside the int range, such as 2147483648, and empty text throw
	 * NumberFormatException and give false, so a later parseInt on text that passed here cannot
	 * fail.
	 */
	private boolean isInteger(String i){
		try{
			Integer.parseInt(i);
			return true;
		}catch(NumberFormatException e){
			return false;
		}
	}
}
