/*
 * Holds shared static state: the chat prefix, two player lists, the shop inventory and four YAML
 * configs, each loaded from its file the first time the class is used. Each config has its own
 * save method. After that first load the configs never re-read their files, so outside edits made
 * later are not seen.
 */
package de.calnovik.knockit.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Vars {

	/**
	 * Prefix placed before every chat message and the sidebar title.
	 */
	public static String pr = "§7»§3§lKnockIt ";
	
	public static ArrayList<Player> build = new ArrayList<Player>();
	public static ArrayList<Player> spectating = new ArrayList<Player>();
	
	/**
	 * Relative paths resolve against the server's working directory.
	 */
	public static File locFile = new File("plugins//KnockIt//locations.yml");
	public static YamlConfiguration cfg = YamlConfiguration.loadConfiguration(locFile);
	
	public static File statsFile = new File("plugins//KnockIt//stats.yml");
	public static YamlConfiguration statscfg = YamlConfiguration.loadConfiguration(statsFile);
	
	/**
	 * PointsAPI reads and writes points.yml through its own fresh loads, so this copy does not see
	 * those changes, and savePointsFile writes only what this copy holds.
	 */
	public static File pointsFile = new File("plugins//KnockIt//points.yml");
	public static YamlConfiguration pointscfg = YamlConfiguration.loadConfiguration(pointsFile);
	
	public static File expFile = new File("plugins//KnockIt//level.yml");
	public static YamlConfiguration expcfg = YamlConfiguration.loadConfiguration(expFile);
	
	public static Inventory shop = null;

	/**
	 * Saves only the stats config; a failure prints the stack trace and is not rethrown, so the
	 * in-memory change remains.
	 */
	public static void saveFile(){
		try {
			statscfg.save(statsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void savePointsFile() {
		try {
			pointscfg.save(pointsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void saveExpFile() {
		try {
			expcfg.save(expFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static void saveLocFile() {
		try {
			cfg.save(locFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
