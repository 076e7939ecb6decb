/*
 * Runs the map rotation as a one-second countdown shared through the static change instance. start
 * schedules a sync task that ticks down seconds, refreshes each online player's sidebar through
 * StatsScoreboard.setValue, and sends warnings at 120, 60, 30, 10 and 5 seconds. At zero MapChange
 * draws a random map number from 1 to 8, stores it as MapID in the config and teleports everyone
 * to that map's stored location, drawing again when the location is missing. StatsScoreboard reads
 * seconds directly to display the countdown, so setTimer also changes what players see.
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
	
	/** MAP CHANGE **/
	
	public static Mapchange change = new Mapchange();
	private Random r = new Random();
	/**
	 * Read once when the class loads; MapID has no registered default, so a missing key gives 0.
	 */
	public int ID = Main.getInstance().getConfig().getInt("MapID");
	public int seconds = Main.getInstance().getConfig().getInt("KnockIt.Delays.Mapchange");
	
	/**
	 * Static so the running task can cancel itself from inside its own run method.
	 */
	static BukkitTask task;
	
	public void start(){
		if(Bukkit.getOnlinePlayers().size() >= 0){
			// First run after 20 ticks, then every 20 ticks, so seconds counts real seconds on the
			// main thread.
			task = Bukkit.getScheduler().runTaskTimer(Main.getInstance(), new Runnable() {
				
				@Override
				public void run() {
					// Decrementing before the refresh means a delay of 380 first shows 379, and
					// zero is reached after 380 ticks of the timer.
					seconds--;
					// One refresh a second; updateScoreboard would add a repeating task each time.
					for(Player all : Bukkit.getOnlinePlayers()){
						StatsScoreboard.setValue(all.getScoreboard(), all);
					}
					// The map changes once at 0, whether or not anybody is online.
					if(seconds == 0){
						MapChange();
					}
					for(Player all : Bukkit.getOnlinePlayers()){
						// Only true once seconds drops below zero: setTimer(0) makes the next tick
						// -1, which skips the change and stops the timer. The check sits inside
						// the player loop, so it needs at least one player online.
						if(seconds < 0){
							task.cancel();
						}
						switch(seconds){
						case 0:
							// At zero MapChange has already run, so this sound plays after the
							// teleport.
							all.playSound(all.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
							break;
						case 5:
							all.sendMessage(Vars.pr + "§7Die §eMap §7wird in §e5 Sekunden §7gewechselt!");
							all.playSound(all.getLocation(), Sound.NOTE_PLING, 1, 1);
							break;
						case 10:
							all.sendMessage(Vars.pr + "§7Die §eMap §7wird in §e10 Sekunden §7gewechselt!");
							all.playSound(all.getLocation(), Sound.NOTE_PLING, 1, 1);
							break;
						case 30:
							all.sendMessage(Vars.pr + "§7Die §eMap §7wird in §e30 Sekunden §7gewechselt!");
							all.playSound(all.getLocation(), Sound.NOTE_PLING, 1, 1);
							break;
						case 60:
							all.sendMessage(Vars.pr + "§7Die §eMap §7wird in §e1 Minute §7gewechselt!");
							all.playSound(all.getLocation(), Sound.NOTE_PLING, 1, 1);
							break;
						case 120:
							all.sendMessage(Vars.pr + "§7Die §eMap §7wird in §e2 Minuten §7gewechselt!");
							all.playSound(all.getLocation(), Sound.NOTE_PLING, 1, 1);
							break;
						}
					}
					// The delay is read fresh from the config, so an edited value applies from the
					// next cycle; the reset waits until every player has heard the change.
					if(seconds == 0){
						seconds = Main.getInstance().getConfig().getInt("KnockIt.Delays.Mapchange");
					}
				}
			}, 20, 20);
		}
	}
	
	public void MapChange(){
		// nextDouble is in [0, 1), so 1 + x·8 is in [1, 9) and the cast gives 1 to 8. For example,
		// 0.999 gives 8.992, which becomes 8.
		int ID = (int) (1 + r.nextDouble() * (8));
		// With no spawn set there is no map to change to.
		if(Main.getInstance().getConfig().getInt("MapCount") == 0){
			return;
		}
		// Saved before the location check, so a drawn map without a location is stored until the
		// retry below overwrites it.
		setID(ID);
		if(ID == 1 && Factory.getConfigLocation("1", Vars.cfg) != null){
			for(Player all : Bukkit.getOnlinePlayers()){
				all.teleport(Factory.getConfigLocation(Integer.toString(1), Vars.cfg));
			}
		}
		if(ID == 2 && Factory.getConfigLocation("2", Vars.cfg) != null){
			for(Player all : Bukkit.getOnlinePlayers()){
				all.teleport(Factory.getConfigLocation(Integer.toString(2), Vars.cfg));
			}
		}
		if(ID == 3 && Factory.getConfigLocation("3", Vars.cfg) != null){
			for(Player all : Bukkit.getOnlinePlayers()){
				all.teleport(Factory.getConfigLocation(Integer.toString(3), Vars.cfg));
			}
		}
		if(ID == 4 && Factory.getConfigLocation("4", Vars.cfg) != null){
			for(Player all : Bukkit.getOnlinePlayers()){
				all.teleport(Factory.getConfigLocation(Integer.toString(4), Vars.cfg));
			}
		}
		if(ID == 5 && Factory.getConfigLocation("5", Vars.cfg) != null){
			for(Player all : Bukkit.getOnlinePlayers()){
				all.teleport(Factory.getConfigLocation(Integer.toString(5), Vars.cfg));
			}
		}
		if(ID == 6 && Factory.getConfigLocation("6", Vars.cfg) != null){
			for(Player all : Bukkit.getOnlinePlayers()){
				all.teleport(Factory.getConfigLocation(Integer.toString(6), Vars.cfg));
			}
		}
		if(ID == 7 && Factory.getConfigLocation("7", Vars.cfg) != null){
			for(Player all : Bukkit.getOnlinePlayers()){
				all.teleport(Factory.getConfigLocation(Integer.toString(7), Vars.cfg));
			}
		}
		if(ID == 8 && Factory.getConfigLocation("8", Vars.cfg) != null){
			for(Player all : Bukkit.getOnlinePlayers()){
				all.teleport(Factory.getConfigLocation(Integer.toString(8), Vars.cfg));
			}
		}
		/** FEHLT EINE DER MAP-LOCATIONS, WIRD ERNEUT GEWECHSELT **/
		if(ID == 1 && Factory.getConfigLocation("1", Vars.cfg) == null){
			// Draws again by recursion; it keeps going until a drawn number has a stored location.
			// Only one of these checks can match, since ID is fixed for this call.
			MapChange();
		}
		if(ID == 2 && Factory.getConfigLocation("2", Vars.cfg) == null){
			MapChange();
		}
		if(ID == 3 && Factory.getConfigLocation("3", Vars.cfg) == null){
			MapChange();
		}
		if(ID == 4 && Factory.getConfigLocation("4", Vars.cfg) == null){
			MapChange();
		}
		if(ID == 5 && Factory.getConfigLocation("5", Vars.cfg) == null){
			MapChange();
		}
		if(ID == 6 && Factory.getConfigLocation("6", Vars.cfg) == null){
			MapChange();
		}
		if(ID == 7 && Factory.getConfigLocation("7", Vars.cfg) == null){
			MapChange();
		}
		if(ID == 8 && Factory.getConfigLocation("8", Vars.cfg) == null){
			MapChange();
		}
	}
	
	/**
	 * Saves before reloading because reloadConfig rereads the file and would drop an unsaved
	 * in-memory value.
	 */
	public void setID(int ID){
		Main.getInstance().getConfig().set("MapID", ID);
		Main.getInstance().saveConfig();
		Main.getInstance().reloadConfig();
	}
	
	
	public static Mapchange getMapchange(){
		return change;
	}

	
	/**
	 * The next tick decrements first, so setTimer(11) shows 10 and sends the 10-second warning one
	 * second later.
	 */
	public void setTimer(int Time){
		seconds = Time;
	}

}
