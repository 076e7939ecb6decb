package de.calnovik.knockit.util;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Stores locations in a YAML file under a key such as "1": world name, x, y, z, yaw and pitch.
 */
public class Factory {

	public static void createConfigLocation(Location loc, String key, File file, YamlConfiguration cfg) {
		cfg.set(key + ".world", loc.getWorld().getName());
		cfg.set(key + ".x", loc.getX());
		cfg.set(key + ".y", loc.getY());
		cfg.set(key + ".z", loc.getZ());
		cfg.set(key + ".yaw", loc.getYaw());
		cfg.set(key + ".pitch", loc.getPitch());
		// A failed save is only printed, as in Vars.
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when nothing is stored under the key.
	 */
	public static Location getConfigLocation(String key, YamlConfiguration cfg) {
		if(cfg.getString(key + ".world") == null) {
			return null;
		}
		return new Location(Bukkit.getWorld(cfg.getString(key + ".world")), cfg.getDouble(key + ".x"), cfg.getDouble(key + ".y"),
				cfg.getDouble(key + ".z"), (float) cfg.getDouble(key + ".yaw"), (float) cfg.getDouble(key + ".pitch"));
	}
}
