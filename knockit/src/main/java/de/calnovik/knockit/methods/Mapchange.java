/*
 * Runs a one-second countdown on the server thread. When it reaches zero, it draws a random map
 * number from 1 to 8, stores it in the plugin config and teleports every online player to that
 * map's saved location. The remaining time lives in the static seconds field, which
 * StatsScoreboard reads for its sidebar and setTimer overwrites directly. Each tick schedules one
 * scoreboard refresh per online player, sends warnings at 120, 60, 30, 10 and 5 seconds, and plays
 * a sound at zero. Every call to start creates another timer that also decrements seconds, and
 * task keeps only the latest one.
 */
package de.calnovik.knockit.methods;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.Factory;
import de.calnovik.knockit.util.Vars;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class Mapchange {

	/**
	 * Shared instance handed out by getMapchange; its field initialisers read the config when the
	 * class is first loaded.
	 */
	public static Mapchange change = new Mapchange();
	
	private Random r = new Random();
	
	/**
	 * Holds MapID as it was when the instance was built; setID writes the config key but never
	 * changes this field.
	 */
	public int ID= Main.getInstance().getConfig().getInt("MapID");
	
	
	/**
	 * Seconds left until the next change, shared with StatsScoreboard and setTimer; the tick
	 * decrements it and resets it from the config after it hits zero.
	 */
	static int seconds = Main.getInstance().getConfig().getInt("KnockIt.Delays.Mapchange");
	
	/**
	 * Static so the anonymous runnable can cancel the timer it runs in.
	 */
	static BukkitTask task;
	public void start() {
		
		// Delay and period of 20 ticks mean the first run comes after about one second and then
		// once per second.
		task = Bukkit.getScheduler().runTaskTimer(Main.getInstance(), new Runnable() {
			
			@Override
			public void run() {
				// The decrement comes before every check, so the configured value itself is never
				// announced: with a delay of 121 the first tick shows 120 and sends the two-minute
				// warning, while with 120 the first tick shows 119 and that warning is skipped.
				seconds--;
				for(Player all : Bukkit.getOnlinePlayers()) {
					// single delayed update per second, so no repeating tasks pile up
					Bukkit.getScheduler().runTaskLater(Main.getInstance(), new Runnable() {
						@Override
						public void run() {
							// Looks the player's scoreboard up when the delayed task runs, so it
							// updates whatever board the player has at that moment.
							StatsScoreboard.setValue(all.getScoreboard(), all);
						}
					}, 20);
				}
				// The map changes once at 0, whether or not anybody is online.
				if(seconds == 0){
					MapChange();
				}
				for (Player all : Bukkit.getOnlinePlayers()) {
					// Seconds only goes below zero when setTimer stores zero or less or the
					// configured delay is zero or less, since the reset at zero keeps the normal
					// count positive; with nobody online this loop does not run, so the timer
					// keeps counting further down.
					if(seconds < 0){
						task.cancel();
					}
					switch (seconds) {
					
					case 0:
						all.playSound(all.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
						break;
						
					case 30:
						all.sendMessage(Vars.pr + "§7Die §eMap §7wird in §e30 Sekunden §7gewechselt!");
						all.playSound(all.getLocation(), Sound.NOTE_PLING, 1.0f, 1.0f);
						break;

					case 60:
						all.sendMessage(Vars.pr + "§7Die §eMap §7wird in §e1 Minute §7gewechselt!");
						all.playSound(all.getLocation(), Sound.NOTE_PLING, 1.0f, 1.0f);
						break;
						
					case 120:
						all.sendMessage(Vars.pr + "§7Die §eMap §7wird in §e2 Minuten §7gewechselt!");
						all.playSound(all.getLocation(), Sound.NOTE_PLING, 1.0f, 1.0f);
						break;
						
					case 10:
						all.sendMessage(Vars.pr + "§7Die §eMap §7wird in §e10 Sekunden §7gewechselt!");
						all.playSound(all.getLocation(), Sound.NOTE_PLING, 1.0f, 1.0f);
						break;
						
					case 5:
						all.sendMessage(Vars.pr + "§7Die §eMap §7wird in §e5 Sekunden §7gewechselt!");
						all.playSound(all.getLocation(), Sound.NOTE_PLING, 1.0f, 1.0f);
						break;
					}
					
				}
				// Restarts the countdown from the configured delay after every player has heard
				// the change.
				if(seconds == 0){
					// The reset sits after the announce loop so that case 0 still sees zero and
					// plays the teleport sound.
					seconds = Main.getInstance().getConfig().getInt("KnockIt.Delays.Mapchange");
				}
			}
		}, 20,20);
	}
	
	/**
	 * Draws a map number, returns early when MapCount is zero, and writes the number through setID
	 * before it checks whether that map has a location. A drawn number with a location teleports
	 * everyone there. A number without one calls MapChange again, and each further draw saves
	 * MapID again until a number with a location comes up.
	 */
	public void MapChange() {
		
		// nextDouble is in [0, 1), so this yields 1 to 8; for example, 0.5 gives 5.0, which casts
		// to 5.
		int ID = (int) (1 + r.nextDouble() * (8));
		// With no spawn set there is no map to change to.
		if (Main.getInstance().getConfig().getInt("MapCount") == 0) {
			return;
		}
		setID(ID);

		// Each block reads the location once to test it and once more per player for the teleport.
		if (ID == 1 && Factory.getConfigLocation("1", Vars.cfg) != null) {
			for (Player all : Bukkit.getOnlinePlayers()) {
				all.teleport(Factory.getConfigLocation(Integer.toString(1), Vars.cfg));
			}
		}

		if (ID == 2 && Factory.getConfigLocation("2", Vars.cfg) != null) {
			for (Player all : Bukkit.getOnlinePlayers()) {
				all.teleport(Factory.getConfigLocation(Integer.toString(2), Vars.cfg));
			}
		}
		if (ID == 3 && Factory.getConfigLocation("3", Vars.cfg) != null) {
			for (Player all : Bukkit.getOnlinePlayers()) {
				all.teleport(Factory.getConfigLocation(Integer.toString(3), Vars.cfg));
			}
		}
		if (ID == 4 && Factory.getConfigLocation("4", Vars.cfg) != null) {
			for (Player all : Bukkit.getOnlinePlayers()) {
				all.teleport(Factory.getConfigLocation(Integer.toString(4), Vars.cfg));
			}
		}
		if (ID == 5 && Factory.getConfigLocation("5", Vars.cfg) != null) {
			for (Player all : Bukkit.getOnlinePlayers()) {
				all.teleport(Factory.getConfigLocation(Integer.toString(5), Vars.cfg));
			}
		}
		if (ID == 6 && Factory.getConfigLocation("6", Vars.cfg) != null) {
			for (Player all : Bukkit.getOnlinePlayers()) {
				all.teleport(Factory.getConfigLocation(Integer.toString(6), Vars.cfg));
			}
		}
		if (ID == 7 && Factory.getConfigLocation("7", Vars.cfg) != null) {
			for (Player all : Bukkit.getOnlinePlayers()) {
				all.teleport(Factory.getConfigLocation(Integer.toString(7), Vars.cfg));
			}
		}
		if (ID == 8 && Factory.getConfigLocation("8", Vars.cfg) != null) {
			for (Player all : Bukkit.getOnlinePlayers()) {
				all.teleport(Factory.getConfigLocation(Integer.toString(8), Vars.cfg));
			}
		}

		// A drawn map that has no location in the file starts another full draw and teleport.
		if (ID == 1 && Factory.getConfigLocation("1", Vars.cfg) == null) {
			MapChange();
		}
		if (ID == 2 && Factory.getConfigLocation("2", Vars.cfg) == null) {
			MapChange();
		}
		if (ID == 3 && Factory.getConfigLocation("3", Vars.cfg) == null) {
			MapChange();
		}
		if (ID == 4 && Factory.getConfigLocation("4", Vars.cfg) == null) {
			MapChange();
		}
		if (ID == 5 && Factory.getConfigLocation("5", Vars.cfg) == null) {
			MapChange();
		}
		if (ID == 6 && Factory.getConfigLocation("6", Vars.cfg) == null) {
			MapChange();
		}
		if (ID == 7 && Factory.getConfigLocation("7", Vars.cfg) == null) {
			MapChange();
		}
		if (ID == 8 && Factory.getConfigLocation("8", Vars.cfg) == null) {
			MapChange();
		}
	}
	

	/**
	 * Writes MapID, saves the config to disk and reloads it so later getConfig reads see the saved
	 * file; MapChange calls it on every draw, including draws that are then repeated.
	 */
	public void setID(int ID) {
		Main.getInstance().getConfig().set("MapID", ID);
		Main.getInstance().saveConfig();
		Main.getInstance().reloadConfig();
	}
	
	public static Mapchange getMapchange() {
		return change;
	}

	/**
	 * Takes effect on the next tick, after the decrement: setTimer(11) shows 10 on the next tick
	 * and sends the ten-second warning, while setTimer(1) changes the map on the next tick.
	 */
	public void setTimer(int Time){
		seconds = Time;
	}
}
