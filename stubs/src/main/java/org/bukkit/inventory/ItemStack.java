// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private final Material type;
	private int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/**
	 * Fixed at 64 for every type in this stub; Bukkit gives the material's own stack limit.
	 */
	public int getMaxStackSize() {
		return 64;
	}

	/**
	 * A copy: changes reach the item only through setItemMeta.
	 */
	public ItemMeta getItemMeta() {
		return meta == null ? new Meta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : itemMeta.clone();
		return true;
	}

	/**
	 * The same item but for the amount.
	 */
	public boolean isSimilar(ItemStack stack) {
		return stack != null && type == stack.type && durability == stack.durability
				&& getItemMeta().equals(stack.getItemMeta());
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount, durability);
		copy.setItemMeta(meta);
		return copy;
	}

	@Override
	public String toString() {
		ItemMeta m = getItemMeta();
		// This text format is the stub's own, unlike Bukkit's ItemStack{TYPE x amount, meta} form.
		return type + (durability != 0 ? ":" + durability : "") + " x" + amount
				+ (m.getDisplayName() != null ? " \"" + m.getDisplayName() + "\"" : "")
				+ (m.getEnchants().isEmpty() ? "" : " " + m.getEnchants())
				+ (m.getLore() != null ? " " + m.getLore() : "");
	}

	private static class Meta implements ItemMeta {
		private String name;
		private List<String> lore;
		private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

		public String getDisplayName() {
			return name;
		}

		public void setDisplayName(String name) {
			this.name = name;
		}

		public List<String> getLore() {
			return lore == null ? null : new ArrayList<>(lore);
		}

		public void setLore(List<String> lore) {
			this.lore = lore == null ? null : new ArrayList<>(lore);
		}

		public Map<Enchantment, Integer> getEnchants() {
			return new LinkedHashMap<>(enchants);
		}

		/**
		 * Knockback goes up to 2 unless the restriction is ignored.
		 */
		public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
			// Only levels above 2 are refused here, for any enchantment; CraftBukkit checks the
			// enchantment's own start and maximum level, so it also refuses levels below 1.
			if (!ignoreLevelRestriction && level > 2) {
				return false;
			}
			return !Integer.valueOf(level).equals(enchants.put(ench, level));
		}

		@Override
		public Meta clone() {
			Meta copy = new Meta();
			copy.name = name;
			copy.setLore(lore);
			copy.enchants = getEnchants();
			return copy;
		}

		@Override
		public boolean equals(Object other) {
			return other instanceof Meta && Objects.equals(name, ((Meta) other).name)
					&& Objects.equals(lore, ((Meta) other).lore) && enchants.equals(((Meta) other).enchants);
		}

		@Override
		public int hashCode() {
			return Objects.hash(name, lore, enchants);
		}
	}
}
