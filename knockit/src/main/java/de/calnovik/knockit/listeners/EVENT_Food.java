/*
 * Cancels every food level change, so hunger never rises or falls.
 */
package de.calnovik.knockit.listeners;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class EVENT_Food implements Listener {
	
	@EventHandler
	public void onFoodChange(FoodLevelChangeEvent e) {
		e.setCancelled(true);
	}
	
}
