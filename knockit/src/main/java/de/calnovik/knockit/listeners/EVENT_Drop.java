/*
 * Cancels every item drop except those of players in Vars.build, whose drops are explicitly
 * allowed.
 */
package de.calnovik.knockit.listeners;

import de.calnovik.knockit.util.Vars;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class EVENT_Drop implements Listener {
	
	@EventHandler
	public void onDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		if(Vars.build.contains(p)) {
			e.setCancelled(false);
		}else {
			e.setCancelled(true);
		}
	}
}
