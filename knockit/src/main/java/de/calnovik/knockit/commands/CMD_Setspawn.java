/*
 * Saves the player's current location as the next numbered map spawn, using the MapCount config
 * value as a counter capped at eight spawns. Each call first increments and saves MapCount, then
 * writes the location under the new number through Factory into the location file and its
 * configuration.
 */
package de.calnovik.knockit.commands;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.Factory;
import de.calnovik.knockit.util.Vars;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Setspawn implements CommandExecutor {
	
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("setspawn")) {
			if(!(sender instanceof Player)) {
				sender.sendMessage("§cDieser Command kann nur von Spielern ausgeführ werden!");
				return true;
			}
			Player p = (Player)sender;
			if(p.hasPermission(Main.getInstance().getConfig().getString("KnockIt.Permissions.SetspawnCMD"))) {
				// Any argument is refused with the configured unknown-command message; only the
				// bare command sets a spawn.
				if(args.length > 0) {
					p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.UnknownCMD")));
					return true;
				}
				if(args.length == 0) {
					int mapCount = Main.getInstance().getConfig().getInt("MapCount");
					int ID = mapCount;
					
					// Counts 0 through 7 pass this check, so the highest ID written is 8. For
					// example, MapCount 7 becomes ID 8.
					if(mapCount >= 8) {
						p.sendMessage(Vars.pr + "§4Maplimit erreicht!");
						return true;
					}else {
						ID++;
					// The counter is saved and reloaded before the location is written. The
					// message below reads MapCount back, so it shows the new ID; for example,
					// MapCount 2 gives Spawn 3.
					Main.getInstance().getConfig().set("MapCount", ID);
					Main.getInstance().saveConfig();
					Main.getInstance().reloadConfig();
					Factory.createConfigLocation(p.getLocation(), Integer.toString(ID), Vars.locFile, Vars.cfg);
					p.sendMessage(Vars.pr + "§7Du hast §eSpawn "

							+ Main.getInstance().getConfig().getInt("MapCount") + " §7von §e8 Spawns §7gesetzt!");
					}
				}
			}
		}
		
		return false;
	}
}
