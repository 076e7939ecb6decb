/*
 * Reads and changes each player's exp and level in the shared level config held by Vars, under the
 * keys "<name>.exp" and "<name>.level". The add and remove methods read the current value, apply
 * the change and write it back. Every write saves the whole file at once. Reads use getInt, so an
 * unknown player reads as 0.
 */
package de.calnovik.knockit.util;

public class ExpAPI {

	public static void addExp(String Player, int amount){		
		Vars.expcfg.set(Player + ".exp", getExp(Player) + amount);
		Vars.saveExpFile();	
		
	}
	
	public static void setExp(String Player, int amount){		
		Vars.expcfg.set(Player + ".exp", amount);
		Vars.saveExpFile();	
		
	}
	
		
	public static int getExp(String Player){		
		return Vars.expcfg.getInt(Player + ".exp");	
	}
	
	public static void addLevel(String Player, int amount){		
		Vars.expcfg.set(Player + ".level", getLevel(Player) + amount);
		Vars.saveExpFile();			
	}
	
	
	public static int getLevel(String Player){	
		return Vars.expcfg.getInt(Player + ".level");		
	}
	
	public static void setLevel(String Player, int amount){		
		Vars.expcfg.set(Player + ".level", amount);
		Vars.saveExpFile();	
		
	}
	
	/**
	 * There is no lower bound: removeLevel(name, 3) on level 1 stores -2.
	 */
	public static void removeLevel(String Player, int amount){		
		Vars.expcfg.set(Player + ".level", getLevel(Player) - amount);
		Vars.saveExpFile();	
		
	}
	
	public static void removeExp(String Player, int amount){		
		Vars.expcfg.set(Player + ".exp", getExp(Player) - amount);
		Vars.saveExpFile();	
		
	}
}
