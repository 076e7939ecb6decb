/*
 * Sells two items for points when a player clicks in the shop inventory, which is recognised by
 * its title of Vars.pr followed by a yellow "Shop". Every click inside that inventory is
 * cancelled, so nothing can be taken out, and the clicked item's display name and material
 * together choose the purchase. Each purchase reads its price from the plugin config through
 * Main.getInstance() and compares it with the player's PointsAPI balance. Points are deducted only
 * after the rod or level has been granted.
 */
package de.calnovik.knockit.listeners;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.ExpAPI;
import de.calnovik.knockit.util.PointsAPI;
import de.calnovik.knockit.util.Vars;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryListener implements Listener {

	@EventHandler
	public void onClick(InventoryClickEvent event) {
		Player player = (Player) event.getWhoClicked();
		// The title is compared without regard to letter case, and any inventory with a different
		// title is left untouched.
		if (event.getInventory().getName().equalsIgnoreCase(Vars.pr + "§eShop")) {
			event.setCancelled(true);
			// An empty slot or a click outside holds no item, or one without meta, and buys nothing.
			if (event.getCurrentItem() == null || event.getCurrentItem().getItemMeta() == null) {
				return;
			}
			// Both the coloured display name and BLAZE_ROD must match, so an item with this name
			// but another material buys nothing.
			if ("§7» §cNot-Teleport(TM)".equals(event.getCurrentItem().getItemMeta().getDisplayName())
					&& event.getCurrentItem().getType() == Material.BLAZE_ROD) {
				int Points = PointsAPI.getPoints(player.getName());
				event.setCancelled(true);
				// A balance equal to the price is enough. With the default price of 30, a player
				// with 30 points buys the rod and one with 29 is refused.
				if (Points < Main.getInstance().getConfig().getInt("KnockIt.Price.NotTeleport")) {
					player.sendMessage(Vars.pr
							+ "§cDu besitzt nicht genügend §ePunkte§c! §cTöte §eSpieler §cum an Punkte zu kommen!");
				} else {
					player.sendMessage(Vars.pr + "§7Du hast den §cNot-Teleport(TM) §7für §e"
							+ Main.getInstance().getConfig().getInt("KnockIt.Price.NotTeleport") + " Punkte §7gekauft!");
					ItemStack notteleport = new ItemStack(Material.BLAZE_ROD, 1);
					ItemMeta notmeta = notteleport.getItemMeta();
					notmeta.setDisplayName("§cNot-Teleport(TM)");
					ArrayList<String> lore = new ArrayList<String>();
					lore.add("§7Teleportiert dich");
					lore.add("§7zurück zum §eSpawn§7!");
					lore.add("§7(Nur §41 mal §7nutzbar!)");
					notmeta.setLore(lore);
					notteleport.setItemMeta(notmeta);
					// The rod goes into player inventory slot 2, the third hotbar slot. setItem
					// replaces whatever is there, so buying again overwrites the rod instead of
					// stacking it.
					player.getInventory().setItem(2, notteleport);
					PointsAPI.removePoints(player.getName(),
							Main.getInstance().getConfig().getInt("KnockIt.Price.NotTeleport"));
				}
			} else if ("§7» §eLevel Up".equals(event.getCurrentItem().getItemMeta().getDisplayName())
					&& event.getCurrentItem().getType() == Material.NETHER_STAR) {
				int Points = PointsAPI.getPoints(player.getName());
				event.setCancelled(true);
				if (Points < Main.getInstance().getConfig().getInt("KnockIt.Price.LevelUp")) {
					player.sendMessage(Vars.pr
							+ "§cDu besitzt nicht genügend §ePunkte§c! §cTöte §eSpieler §cum an Punkte zu kommen!");
				} else {
					// The price check runs first, so a player with too few points sees the points
					// message even at the maximum level. Levels above 4 are refused without
					// paying, so a player at level 4 can still buy once and ends at 5.
					if (ExpAPI.getLevel(player.getName()) > 4) {
						player.sendMessage(Vars.pr + "§7Du hast bereits das §cmaximale Level §7erreicht!");
					} else {
						player.sendMessage(Vars.pr + "§7Du hast einen §eLevel Up §7für §e"
								+ Main.getInstance().getConfig().getInt("KnockIt.Price.LevelUp") + "§7 gekauft!");
						// The level is granted before the points are removed, the same order as
						// the rod purchase.
						ExpAPI.addLevel(player.getName(), 1);
						PointsAPI.removePoints(player.getName(),
								Main.getInstance().getConfig().getInt("KnockIt.Price.LevelUp"));
					}
				}
			}
		}
	}

}
