/*
 * Stores kills and deaths per player in Vars.statscfg under "<name>.kills" and "<name>.deaths".
 * Each write saves stats.yml through Vars.saveFile. An absent entry reads as 0 through getInt.
 */
package de.calnovik.knockit.util;

public class StatsAPI {
	
//			Stats
	
		public static void setKills(String Player, int amount){		
			Vars.statscfg.set(Player + ".kills", amount);
			Vars.saveFile();	
			
		}
		/**
		 * Adds to the current count: 4 kills plus 1 stores 5.
		 */
		public static void addKills(String Player, int amount){		
			Vars.statscfg.set(Player + ".kills", getKills(Player) + amount);
			Vars.saveFile();		
		}
		public static int getKills(String Player){		
			return Vars.statscfg.getInt(Player + ".kills");			
		}
	
		
		
		
		public static void setDeaths(String Player, int amount){		
			Vars.statscfg.set(Player + ".deaths", amount);
			Vars.saveFile();			
		}
		public static void addDeaths(String Player, int amount){		
			Vars.statscfg.set(Player + ".deaths", getDeaths(Player) + amount);
			Vars.saveFile();			
		}
		public static int getDeaths(String Player){		
			return Vars.statscfg.getInt(Player + ".deaths");			
		}
}
