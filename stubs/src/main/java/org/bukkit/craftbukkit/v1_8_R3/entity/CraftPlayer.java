// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.HashSet;
import java.util.Set;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

import standin.StandInInventory;
import standin.StandInScoreboard;

/**
 * Every player on the server. What the player receives is printed as it arrives.
 */
public class CraftPlayer implements Player {
	/**
	 * A player whose output goes to standard output rather than to a game client; messages and
	 * sounds are printed with the player's name.
	 */
	private final Server server;
	private final EntityPlayer handle;
	private final PlayerInventory inventory = new StandInInventory.OfPlayer();
	private final Set<Player> hidden = new HashSet<>();
	private Location location;
	private Scoreboard scoreboard;
	private InventoryView openView;
	private Player killer;
	private boolean op, online = true, allowFlight;
	private double health = 20, maxHealth = 20;
	private int food = 20;
	private GameMode gameMode = GameMode.SURVIVAL;

	public CraftPlayer(Server server, String name, Location location, Scoreboard scoreboard) {
		this.server = server;
		this.handle = new EntityPlayer(name);
		this.location = location;
		this.scoreboard = scoreboard;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return handle.getName();
	}

	public String getDisplayName() {
		return getName();
	}

	public void sendMessage(String message) {
		System.out.println("[" + getName() + "] " + message);
	}

	public void setOp(boolean value) {
		op = value;
	}

	/**
	 * No permission is declared, so each defaults to op.
	 */
	public boolean hasPermission(String name) {
		return op;
	}

	public Server getServer() {
		return server;
	}

	public Location getLocation() {
		return location.clone();
	}

	/**
	 * Always succeeds, unlike Bukkit, where a teleport can be refused and return false.
	 */
	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public void setHealth(double health) {
		if (health < 0 || health > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
		}
		this.health = health;
	}

	public void setMaxHealth(double amount) {
		maxHealth = amount;
		health = Math.min(health, amount);
	}

	public Player getKiller() {
		return killer;
	}

	public void setKiller(Player killer) {
		this.killer = killer;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public InventoryView openInventory(Inventory inventory) {
		openView = view(inventory);
		return openView;
	}

	/**
	 * What the player has open: an opened inventory, else the player's own.
	 */
	public InventoryView getOpenInventory() {
		// With nothing opened, the view's top is the player's own inventory, whereas in Bukkit it
		// is the crafting grid.
		return openView != null ? openView : view(inventory);
	}

	private InventoryView view(final Inventory top) {
		return new InventoryView() {
			public Inventory getTopInventory() {
				return top;
			}

			public HumanEntity getPlayer() {
				return CraftPlayer.this;
			}
		};
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public void setFoodLevel(int value) {
		food = value;
	}

	public int getFoodLevel() {
		return food;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	public void hidePlayer(Player player) {
		if (player != this) {
			hidden.add(player);
		}
	}

	public void showPlayer(Player player) {
		hidden.remove(player);
	}

	public boolean canSee(Player player) {
		return !hidden.contains(player);
	}

	/**
	 * Prints only the sound; location, volume and pitch are ignored, and nothing is played.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[" + getName() + " sound] " + sound);
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public Spigot spigot() {
		return new Spigot() {
			@Override
			public void sendMessage(BaseComponent component) {
				ClickEvent click = component.getClickEvent();
				CraftPlayer.this.sendMessage(component.toPlainText()
						+ (click == null ? "" : " [" + click.getAction() + " " + click.getValue() + "]"));
			}
		};
	}

	/**
	 * Prints the player's state, a line each.
	 */
	public void show() {
		String p = "[" + getName() + " show] ";
		StringBuilder unseen = new StringBuilder();
		for (Player other : server.getOnlinePlayers()) {
			if (!((CraftPlayer) other).canSee(this)) {
				unseen.append(" ").append(other.getName());
			}
		}
		System.out.println(p + "location " + location);
		System.out.println(p + "health " + health + "/" + maxHealth + ", food " + food + ", " + gameMode + ", flight " + allowFlight);
		System.out.println(p + "hidden from:" + unseen);
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null) {
				System.out.println(p + "slot " + slot + ": " + item);
			}
		}
		System.out.println(p + "open: " + (openView == null ? "-" : openView.getTopInventory().getName()));
		for (String line : ((StandInScoreboard) scoreboard).sidebar()) {
			System.out.println(p + "sidebar " + line);
		}
		System.out.println(p + "title " + handle.playerConnection.lastTitle);
		System.out.println(p + "tablist " + handle.playerConnection.tablist);
	}
}
