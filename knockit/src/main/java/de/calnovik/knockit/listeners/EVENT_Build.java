package de.calnovik.knockit.listeners;

import de.calnovik.knockit.util.Vars;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class EVENT_Build implements Listener {
	
	@EventHandler
	public void onPlace(BlockPlaceEvent e) {
		// As with drops, only players in the build set may place blocks.
		e.setCancelled(!Vars.build.contains(e.getPlayer()));
	}
	
	@EventHandler
	public void onBreak(BlockBreakEvent e) {
		e.setCancelled(!Vars.build.contains(e.getPlayer()));
	}
}
