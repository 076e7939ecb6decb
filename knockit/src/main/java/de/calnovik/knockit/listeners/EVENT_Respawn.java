/*
 * Sets each respawning player's respawn location by the same MapID and UseMapchange rule the join
 * handler uses, then gives the kit for the player's level. giveKit is static and is also called on
 * join. It reads the level from ExpAPI and adds a knockback stick. From level 2 on it also adds a
 * blaze rod whose name and lore describe a one-use teleport to spawn.
 */
package de.calnovik.knockit.listeners;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.ExpAPI;
import de.calnovik.knockit.util.Factory;
import de.calnovik.knockit.util.Vars;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EVENT_Respawn implements Listener {
	
	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		Player p = e.getPlayer();
		int ID = Main.getInstance().getConfig().getInt("MapID");
		// As on join, the last matching call wins. UseMapchange off picks location 1, and a MapID
		// from 1 to 8 then overrides it. With UseMapchange on and any other MapID, the event keeps
		// its own respawn location.
		if(!Main.getInstance().getConfig().getBoolean("KnockIt.Options.UseMapchange")) {
			e.setRespawnLocation(Factory.getConfigLocation(Integer.toString(1), Vars.cfg));
		}
		if(ID == 1) {
			e.setRespawnLocation(Factory.getConfigLocation(Integer.toString(1), Vars.cfg));
		}
		if(ID == 2) {
			e.setRespawnLocation(Factory.getConfigLocation(Integer.toString(2), Vars.cfg));
		}
		if(ID == 3) {
			e.setRespawnLocation(Factory.getConfigLocation(Integer.toString(3), Vars.cfg));
		}
		if(ID == 4) {
			e.setRespawnLocation(Factory.getConfigLocation(Integer.toString(4), Vars.cfg));
		}
		if(ID == 5) {
			e.setRespawnLocation(Factory.getConfigLocation(Integer.toString(5), Vars.cfg));
		}
		if(ID == 6) {
			e.setRespawnLocation(Factory.getConfigLocation(Integer.toString(6), Vars.cfg));
		}
		if(ID == 7) {
			e.setRespawnLocation(Factory.getConfigLocation(Integer.toString(7), Vars.cfg));
		}
		if(ID == 8) {
			e.setRespawnLocation(Factory.getConfigLocation(Integer.toString(8), Vars.cfg));
		} 
		// giveKit only adds items; it does not clear the inventory first.
		giveKit(p);
	}
	
	/**
	 * Level 0 gives knockback 1, levels 1 to 3 give knockback 2 and level 4 and above gives
	 * knockback 3, and levels 2 and up also get the rod. A negative level matches no branch and
	 * gives nothing. The level is fetched again for each branch test.
	 */
	public static void giveKit(Player p) {
		if(ExpAPI.getLevel(p.getName()) == 0) {
			ItemStack stick = new ItemStack(Material.STICK, 1);
			ItemMeta stickmeta = stick.getItemMeta();
			stickmeta.setDisplayName("§eKnüppel Lvl 1");
			// True lets the level exceed the enchantment's normal maximum; the level 3 stick below
			// needs this, since knockback normally stops at 2.
			stickmeta.addEnchant(Enchantment.KNOCKBACK, 1, true);
			stick.setItemMeta(stickmeta);
			p.getInventory().addItem(stick);
		}else if(ExpAPI.getLevel(p.getName()) == 1) {
			ItemStack stick = new ItemStack(Material.STICK, 1);
			ItemMeta stickmeta = stick.getItemMeta();
			// The name follows the knockback level, not the player level: a player at level 1 gets
			// a stick named Lvl 2.
			stickmeta.setDisplayName("§eKnüppel Lvl 2");
			stickmeta.addEnchant(Enchantment.KNOCKBACK, 2, true);
			stick.setItemMeta(stickmeta);
			p.getInventory().addItem(stick);
		}else if(ExpAPI.getLevel(p.getName()) == 2) {
			ItemStack stick = new ItemStack(Material.STICK, 1);
			ItemMeta stickmeta = stick.getItemMeta();
			stickmeta.setDisplayName("§eKnüppel Lvl 2");
			stickmeta.addEnchant(Enchantment.KNOCKBACK, 2, true);
			stick.setItemMeta(stickmeta);
			// Here the rod carries only a name and lore; nothing in this method gives it an
			// effect.
			ItemStack notteleport = new ItemStack(Material.BLAZE_ROD, 1);
			ItemMeta notmeta = notteleport.getItemMeta();
			notmeta.setDisplayName("§cNot-Teleport(TM)");
			ArrayList<String> lore = new ArrayList<>();
			lore.add("§7Teleportiert dich");
			lore.add("§7zurück zum §eSpawn§7!");
			lore.add("§7(Nur §41 mal §7nutzbar!)");
			notmeta.setLore(lore);
			notteleport.setItemMeta(notmeta);
			p.getInventory().addItem(stick, notteleport);
		}else if(ExpAPI.getLevel(p.getName()) == 3) {
			ItemStack stick = new ItemStack(Material.STICK, 1);
			ItemMeta stickmeta = stick.getItemMeta();
			stickmeta.setDisplayName("§eKnüppel Lvl 2");
			stickmeta.addEnchant(Enchantment.KNOCKBACK, 2, true);
			stick.setItemMeta(stickmeta);
			ItemStack notteleport = new ItemStack(Material.BLAZE_ROD, 1);
			ItemMeta notmeta = notteleport.getItemMeta();
			notmeta.setDisplayName("§cNot-Teleport(TM)");
			ArrayList<String> lore = new ArrayList<>();
			lore.add("§7Teleportiert dich");
			lore.add("§7zurück zum §eSpawn§7!");
			lore.add("§7(Nur §41 mal §7nutzbar!)");
			notmeta.setLore(lore);
			notteleport.setItemMeta(notmeta);
			p.getInventory().addItem(stick, notteleport);
		}else if(ExpAPI.getLevel(p.getName()) >= 4) {
			ItemStack stick = new ItemStack(Material.STICK, 1);
			ItemMeta stickmeta = stick.getItemMeta();
			stickmeta.setDisplayName("§eKnüppel Lvl 3");
			stickmeta.addEnchant(Enchantment.KNOCKBACK, 3, true);
			stick.setItemMeta(stickmeta);
			ItemStack notteleport = new ItemStack(Material.BLAZE_ROD, 1);
			ItemMeta notmeta = notteleport.getItemMeta();
			notmeta.setDisplayName("§cNot-Teleport(TM)");
			ArrayList<String> lore = new ArrayList<>();
			lore.add("§7Teleportiert dich");
			lore.add("§7zurück zum §eSpawn§7!");
			lore.add("§7(Nur §41 mal §7nutzbar!)");
			notmeta.setLore(lore);
			notteleport.setItemMeta(notmeta);
			p.getInventory().addItem(stick, notteleport);
		}
	}
}
