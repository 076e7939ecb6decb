/*
 * Once registered as a Bukkit listener, it cancels an EntityDamageEvent only when the damaged
 * entity is a Player and the cause is FALL.
 */
package de.calnovik.knockit.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;

public class EVENT_Fall implements Listener {
	
	@EventHandler
	public void onFall(EntityDamageEvent e) {
		// Players take no fall damage; every other damage stays.
		if(e.getEntity() instanceof Player && e.getCause() == DamageCause.FALL) {
			e.setCancelled(true);
		}
	}
}
