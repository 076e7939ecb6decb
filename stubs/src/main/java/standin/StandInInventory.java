// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package standin;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * A chest-like inventory of numbered slots; OfPlayer is a player's own, 36 slots.
 */
public class StandInInventory implements Inventory {
	private final String name;
	private final ItemStack[] items;

	public StandInInventory(String name, int size) {
		this.name = name;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item == null ? null : item.clone();
	}

	/**
	 * Fills stacks of the same item first, then empty slots; what does not fit is returned.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			int amount = add[i].getAmount();
			for (int pass = 0; pass < 2 && amount > 0; pass++) {
				for (int slot = 0; slot < items.length && amount > 0; slot++) {
					ItemStack stack = items[slot];
					if (pass == 0 ? add[i].isSimilar(stack) : stack == null) {
						if (stack == null) {
							stack = items[slot] = add[i].clone();
							stack.setAmount(0);
						}
						int moved = Math.min(amount, stack.getMaxStackSize() - stack.getAmount());
						stack.setAmount(stack.getAmount() + moved);
						amount -= moved;
					}
				}
			}
			leftOver(left, i, add[i], amount);
		}
		return left;
	}

	/**
	 * Takes the given amounts of the same items away; what was not there is returned.
	 */
	public HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < remove.length; i++) {
			int amount = remove[i].getAmount();
			for (int slot = 0; slot < items.length && amount > 0; slot++) {
				if (remove[i].isSimilar(items[slot])) {
					int taken = Math.min(amount, items[slot].getAmount());
					items[slot].setAmount(items[slot].getAmount() - taken);
					amount -= taken;
					if (items[slot].getAmount() == 0) {
						items[slot] = null;
					}
				}
			}
			leftOver(left, i, remove[i], amount);
		}
		return left;
	}

	private static void leftOver(HashMap<Integer, ItemStack> left, int index, ItemStack item, int amount) {
		if (amount > 0) {
			ItemStack rest = item.clone();
			rest.setAmount(amount);
			left.put(index, rest);
		}
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	public static class OfPlayer extends StandInInventory implements PlayerInventory {
		public OfPlayer() {
			super("container.inventory", 36);
		}
	}
}
