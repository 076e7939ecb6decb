package de.calnovik.knockit.methods;

import de.calnovik.knockit.main.Main;
import de.calnovik.knockit.util.Factory;
import de.calnovik.knockit.util.Vars;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

/**
 * Holds the single shared map countdown. The instance is created when the class first loads, and
 * its fields read the config at that moment.
 */
public class Mapchange {
	
	/** MAP CHANGE **/
	
	public static Mapchange change = new Mapchange();
	private Random r = new Random();
	/**
	 * Both values are read once at construction. MapID has no default and reads 0 when absent, and
	 * the delay falls back to 380 s.
	 */
	public int ID = Main.getInstance().getConfig().getInt("MapID");
	public int seconds = Main.getInstance().getConfig().getInt("KnockIt.Delays.Mapchange");
	
	/**
	 * Static so the anonymous Runnable can reach its own task.
	 */
	static BukkitTask task;
	
	public void start(){
		if(Bukkit.getOnlinePlayers().size() >= 0){
			// Runs on the main thread with a 20-tick start delay and a 20-tick period, so seconds
			// counts down in seconds. With 380, announcements come at 120, 60, 30, 10 and 5, and
			// the map changes at 0.
			task = Bukkit.getScheduler().runTaskTimer(Main.getInstance(), new Runnable() {
				
				@Override
				public void run() {
					seconds--;
					for(Player all : Bukkit.getOnlinePlayers()){
						StatsScoreboard.updateScoreboard(all.getScoreboard(), all);
					}
					for(Player all : Bukkit.getOnlinePlayers()){
						if(seconds < 0){
							task.cancel();
						}
						switch(seconds){
						case 0:
							MapChange();
							all.playSound(all.getLocation(), Sound.ENDERMAN_TELEPORT, 1, 1);
							// The delay is read fresh from the config, so an edited value applies
							// from the next cycle.
							seconds = Main.getInstance().getConfig().getInt("KnockIt.Delays.Mapchange");
							break;
						case 5:
							Bukkit.broadcastMessage(Vars.pr + "§7Die §eMap §7wird in §e5 Sekunden §7gewechselt!");
							all.playSound(all.getLocation(), Sound.NOTE_PLING, 1, 1);
							break;
						case 10:
							Bukkit.broadcastMessage(Vars.pr + "§7Die §eMap §7wird in §e10 Sekunden §7gewechselt!");
							all.playSound(all.getLocation(), Sound.NOTE_PLING, 1, 1);
							break;
						case 30:
							Bukkit.broadcastMessage(Vars.pr + "§7Die §eMap §7wird in §e30 Sekunden §7gewechselt!");
							all.playSound(all.getLocation(), Sound.NOTE_PLING, 1, 1);
							break;
						case 60:
							Bukkit.broadcastMessage(Vars.pr + "§7Die §eMap §7wird in §e1 Minute §7gewechselt!");
							all.playSound(all.getLocation(), Sound.NOTE_PLING, 1, 1);
							break;
						case 120:
							Bukkit.broadcastMessage(Vars.pr + "§7Die §eMap §7wird in §e2 Minuten §7gewechselt!");
							all.playSound(all.getLocation(), Sound.NOTE_PLING, 1, 1);
							break;
						}
					}
				}
			}, 20, 20);
		}
	}
	
	public void MapChange(){
		// nextDouble is in [0, 1), so 1 + x·7 is in [1, 8) and the cast gives 1 to 7. For example,
		// 0.999 gives 7.993, which becomes 7.
		int ID = (int) (1 + r.nextDouble() * (7));
		// The new ID is saved and the config reloaded before anyone is teleported.
		setID(ID);
		if(ID == 1){
			for(Player all : Bukkit.getOnlinePlayers()){
				all.teleport(Factory.getConfigLocation(Integer.toString(1), Vars.cfg));
			}
		}
		if(ID == 2){
			for(Player all : Bukkit.getOnlinePlayers()){
				all.teleport(Factory.getConfigLocation(Integer.toString(2), Vars.cfg));
			}
		}
		if(ID == 3){
			for(Player all : Bukkit.getOnlinePlayers()){
				all.teleport(Factory.getConfigLocation(Integer.toString(3), Vars.cfg));
			}
		}
		if(ID == 4){
			for(Player all : Bukkit.getOnlinePlayers()){
				all.teleport(Factory.getConfigLocation(Integer.toString(4), Vars.cfg));
			}
		}
		if(ID == 5){
			for(Player all : Bukkit.getOnlinePlayers()){
				all.teleport(Factory.getConfigLocation(Integer.toString(5), Vars.cfg));
			}
		}
		if(ID == 6){
			for(Player all : Bukkit.getOnlinePlayers()){
				all.teleport(Factory.getConfigLocation(Integer.toString(6), Vars.cfg));
			}
		}
		if(ID == 7){
			for(Player all : Bukkit.getOnlinePlayers()){
				all.teleport(Factory.getConfigLocation(Integer.toString(7), Vars.cfg));
			}
		}
		if(ID == 8){
			for(Player all : Bukkit.getOnlinePlayers()){
				all.teleport(Factory.getConfigLocation(Integer.toString(8), Vars.cfg));
			}
		}
		/** FEHLT EINE DER MAP-LOCATIONS, WIRD ERNEUT GEWECHSELT **/
		if(Factory.getConfigLocation("1", Vars.cfg) == null){
			MapChange();
		}
		if(Factory.getConfigLocation("2", Vars.cfg) == null){
			MapChange();
		}
		if(Factory.getConfigLocation("3", Vars.cfg) == null){
			MapChange();
		}
		if(Factory.getConfigLocation("4", Vars.cfg) == null){
			MapChange();
		}
		if(Factory.getConfigLocation("5", Vars.cfg) == null){
			MapChange();
		}
		if(Factory.getConfigLocation("6", Vars.cfg) == null){
			MapChange();
		}
		if(Factory.getConfigLocation("7", Vars.cfg) == null){
			MapChange();
		}
		if(Factory.getConfigLocation("8", Vars.cfg) == null){
			MapChange();
		}
	}
	
	/**
	 * The value is saved first so that reloadConfig, which rereads the file, keeps the new MapID.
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
	 * The running task picks up the new value on its next tick.
	 */
	public void setTimer(int Time){
		seconds = Time;
	}

}
