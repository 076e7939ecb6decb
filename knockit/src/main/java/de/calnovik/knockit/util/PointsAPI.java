/*
 * Keeps points per player in plugins/KnockIt/points.yml under "<name>.points". Every call loads
 * the file from disk afresh instead of using Vars.pointscfg, so each call sees the last saved
 * state. A failed save only prints the stack trace, and because the loaded config is local, the
 * change is lost with it.
 */
package de.calnovik.knockit.util;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PointsAPI {

	/**
	 * Boxes getInt's result, so an unknown name gives 0 rather than null.
	 */
	public static Integer getPoints(String name) {
		File file = new File("plugins/KnockIt", "points.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		return cfg.getInt(name + ".points");
	
	}

	/**
	 * Read-modify-write on a fresh load: 40 points plus 15 stores 55.
	 */
	public static void addPoints(String name, int amount) {
		File file = new File("plugins/KnockIt", "points.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int money = cfg.getInt(name + ".points");
		money += amount;
		cfg.set(name + ".points", money);
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	

	}

	/**
	 * Allows negative balances: 10 points minus 25 stores -15.
	 */
	public static void removePoints(String name, int amount) {
		File file = new File("plugins/KnockIt", "points.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		int money = cfg.getInt(name + ".points");
		money -= amount;
		cfg.set(name + ".points", money);

		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public static void setPoints(String name, int amount) {
		File file = new File("plugins/KnockIt", "points.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		cfg.set(name + ".points", amount);

		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

}
