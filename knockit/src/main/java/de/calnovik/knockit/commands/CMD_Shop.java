/*
 * Opens a shop menu for the player who runs the shop command. Each call builds a new 27-slot
 * inventory and stores it in the shared Vars.shop field. It then fills the inventory with two
 * offer items and filler panes and opens it for the player.
 */
package de.calnovik.knockit.commands;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.Vars;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CMD_Shop implements CommandExecutor {
	
	int Price = Main.getInstance().getConfig().getInt("KnockIt.Price.NotTeleport");
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("shop")) {
			if(sender instanceof Player) {
				Player p = (Player)sender;
		
		//Shop
				p.sendMessage(Vars.pr + ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("KnockIt.Messages.OpenShop")));
				// The inventory has no holder and replaces whatever Vars.shop held before, so the
				// field refers to the most recently opened shop, whichever player opened it.
				Vars.shop = p.getServer().createInventory(null, 27, Vars.pr + "§eShop");
				
			    // The Not-Teleport item is a blaze rod whose three-line lore appears when hovering
			    // over it.
			    ItemStack notteleport = new ItemStack(Material.BLAZE_ROD, 1);
		        ItemMeta notmeta = notteleport.getItemMeta();
		        notmeta.setDisplayName("§7» §cNot-Teleport(TM)");
		        ArrayList<String> lore = new ArrayList<String>();
		lore.add("§7Teleportiert dich");
		lore.add("§7zurück zum §eSpawn§7!");
		lore.add("§7(Nur §41 mal §7nutzbar!)");
		notmeta.setLore(lore);
		notteleport.setItemMeta(notmeta);
		
		ItemStack lvlup = new ItemStack(Material.NETHER_STAR, 1);
		ItemMeta lvlmeta = lvlup.getItemMeta();
		lvlmeta.setDisplayName("§7» §eLevel Up");
		lvlup.setItemMeta(lvlmeta);
		
		// The filler uses the data-value constructor, which is deprecated in this API, hence the
		// suppression. Its name is set to a lone colour code, so the pane shows no readable text.
		@SuppressWarnings("deprecation")
		ItemStack filler = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7);
		ItemMeta fillermeta = filler.getItemMeta();
		fillermeta.setDisplayName("§0");
		filler.setItemMeta(fillermeta);
		
		// Slots are numbered row by row from zero, nine per row. Slots 12 and 14 therefore sit in
		// the middle row on either side of its centre slot 13, and every other slot holds the
		// filler.
		Vars.shop.setItem(0, filler);
		Vars.shop.setItem(1, filler);
		Vars.shop.setItem(2, filler);
		Vars.shop.setItem(3, filler);
		Vars.shop.setItem(4, filler);
		Vars.shop.setItem(5, filler);
		Vars.shop.setItem(6, filler);
		Vars.shop.setItem(7, filler);
		Vars.shop.setItem(8, filler);
		Vars.shop.setItem(9, filler);
		Vars.shop.setItem(10, filler);
		Vars.shop.setItem(11, filler);
		Vars.shop.setItem(12, notteleport);
		Vars.shop.setItem(13, filler);
		Vars.shop.setItem(14, lvlup);
		Vars.shop.setItem(15, filler);
		Vars.shop.setItem(16, filler);
		Vars.shop.setItem(17, filler);
		Vars.shop.setItem(18, filler);
		Vars.shop.setItem(19, filler);
		Vars.shop.setItem(20, filler);
		Vars.shop.setItem(21, filler);
		Vars.shop.setItem(22, filler);
		Vars.shop.setItem(23, filler);
		Vars.shop.setItem(24, filler);
		Vars.shop.setItem(25, filler);
		Vars.shop.setItem(26, filler);

		p.openInventory(Vars.shop);
		

			}
		}
		return false;
	}
}
