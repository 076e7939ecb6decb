/*
 * Toggles spectator mode through membership of the shared Vars.spectating collection, either for
 * the sender or, with one argument, for a named player. Entering or leaving sends a configured
 * title to the affected player via TitleAPI. Only the sender's own toggle also changes visibility
 * to other online players and flight. Toggling another player changes just the collection and the
 * title.
 */
package de.calnovik.knockit.commands;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.TitleAPI;
import de.calnovik.knockit.util.Vars;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Spectate implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("spectate")) {
			if(!(sender instanceof Player)) {
				sender.sendMessage("§cDieser Command kann nur von Spielern ausgeführ werden!");
				return true;
			}
			Player p = (Player)sender;
			if(p.hasPermission(Main.getInstance().getConfig().getString("KnockIt.Permissions.SpectateCMD"))) {
				// More than one argument gets the configured unknown-command message. Zero
				// arguments toggle the sender, and one argument toggles the named player.
				if(args.length > 1) {
					p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.UnknownCMD")));
					return true;
				}else
				if(args.length == 0) {
					if(Vars.spectating.contains(p)) {
						Vars.spectating.remove(p);
						TitleAPI.sendTitle(p, ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Titles.Title.DisableSpectator")), ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Titles.Subtitle.DisableSpectator")), 10, 12, 10);

						// Leaving spectate makes the player visible to everyone again and takes
						// the flight away.
						for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
							onlinePlayer.showPlayer(p);
						}
						p.setAllowFlight(false);
						
					}else {Vars.spectating.add(p);
					
					TitleAPI.sendTitle(p, ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Titles.Title.EnableSpectator")), ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Titles.Subtitle.EnableSpectator")), 10, 12, 10);
					
					for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
						onlinePlayer.hidePlayer(p);
						p.setAllowFlight(true);
					}
					
						
						
					}
					return true;
				} else
				if(args.length == 1) {
					String target = args[0];
					Player player = Bukkit.getPlayer(target);
					// Bukkit.getPlayer only finds online players, so an offline name gets the
					// player-not-found message.
					if(player == null) {
						p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.PlayerNotFound")));
						return true;
					}
					// This branch updates only the collection and the target's title; the target's
					// visibility and flight stay as they were.
					if(Vars.spectating.contains(player)) {
						Vars.spectating.remove(player);
						TitleAPI.sendTitle(player, ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Titles.Title.DisableSpectator")), ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Titles.Subtitle.DisableSpectator")), 10, 12, 10);
						
					}else {
						Vars.spectating.add(player);
						TitleAPI.sendTitle(player, ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Titles.Title.EnableSpectator")), ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Titles.Subtitle.EnableSpectator")), 10, 12, 10);
						
					}
					
				}
			}
		}
		// Reached after toggling another player and when the sender lacks the permission.
		return false;
	}
}
