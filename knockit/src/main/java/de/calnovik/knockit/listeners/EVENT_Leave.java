/*
 * Replaces the quit message with the configured Leave text, '&' colour codes translated and
 * %player% replaced by the display name, prefixed with Vars.pr.
 */
package de.calnovik.knockit.listeners;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.Vars;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class EVENT_Leave implements Listener {
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		String leave = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.Leave"));
		leave = leave.replace("%player%", p.getDisplayName());
		e.setQuitMessage(Vars.pr + leave);
	}
}
