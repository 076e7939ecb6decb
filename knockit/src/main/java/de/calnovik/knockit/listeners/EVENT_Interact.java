package de.calnovik.knockit.listeners;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.Factory;
import de.calnovik.knockit.util.Vars;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Right-clicking with the Not-Teleport rod, from the kit or the shop, takes the player back to the
 * map's spawn once.
 */
public class EVENT_Interact implements Listener {
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		ItemStack item = e.getItem();
		if((e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) && item != null
				&& item.getType() == Material.BLAZE_ROD && "§cNot-Teleport(TM)".equals(item.getItemMeta().getDisplayName())) {
			// The spawn is chosen as on join and respawn: location 1 without map change, else
			// the location of the current MapID.
			int ID = Main.getInstance().getConfig().getInt("MapID");
			if((ID < 1 || ID > 8) && !Main.getInstance().getConfig().getBoolean("KnockIt.Options.UseMapchange")) {
				ID = 1;
			}
			p.teleport(Factory.getConfigLocation(Integer.toString(ID), Vars.cfg));
			p.getInventory().removeItem(item);
			p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.UseNotTeleport")));
		}
	}
}
