/*
 * Bukkit plugin entry point that wires the game together when the server enables it. onEnable
 * publishes this object through the static instance, binds command executors and event listeners,
 * writes default settings to config.yml, and starts the map-change countdown only when
 * UseMapchange is true. It then queues six delayed console messages that report whether the config
 * and the stats and location files are present. Other classes reach the plugin and its config
 * through getInstance, so the order of these steps matters.
 */
package de.calnovik.knockit.main;

import de.calnovik.knockit.commands.CMD_Admin;
import de.calnovik.knockit.commands.CMD_Build;
import de.calnovik.knockit.commands.CMD_Exp;
import de.calnovik.knockit.commands.CMD_Help;
import de.calnovik.knockit.commands.CMD_KnockIt;
import de.calnovik.knockit.commands.CMD_Level;
import de.calnovik.knockit.commands.CMD_Mapchange;
import de.calnovik.knockit.commands.CMD_Points;
import de.calnovik.knockit.commands.CMD_Setspawn;
import de.calnovik.knockit.commands.CMD_Shop;
import de.calnovik.knockit.commands.CMD_Stats;
import de.calnovik.knockit.listeners.EVENT_Build;
import de.calnovik.knockit.listeners.EVENT_Death;
import de.calnovik.knockit.listeners.EVENT_Drop;
import de.calnovik.knockit.listeners.EVENT_Fall;
import de.calnovik.knockit.listeners.EVENT_Food;
import de.calnovik.knockit.listeners.EVENT_Interact;
import de.calnovik.knockit.listeners.EVENT_Join;
import de.calnovik.knockit.listeners.EVENT_Leave;
import de.calnovik.knockit.listeners.EVENT_Respawn;
import de.calnovik.knockit.listeners.InventoryListener;
import de.calnovik.knockit.methods.Mapchange;
import de.calnovik.knockit.util.Vars;

import org.bukkit.Bukkit;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	
	/**
	 * Set once in onEnable and read through getInstance by the rest of the plugin.
	 */
	public static Main instance;
	public static int map;
	
	@Override
	public void onEnable() {
		// Must come first: Mapchange's field initialisers call getInstance().getConfig() when that
		// class is first touched, and would otherwise get null.
		instance = this;
		commands();
		events();
		Config();
		// Config() has already registered this key with a default of false, so a fresh install
		// leaves the countdown off until the file is edited.
		if(getConfig().getBoolean("KnockIt.Options.UseMapchange")){
			// Mapchange is loaded here, after Config(), so its initial seconds reads the
			// Delays.Mapchange value, 380 by default.
			Mapchange.getMapchange().start();
		}
		// Delays are in server ticks at 20 per second, so the messages appear after 0.25, 0.75, 1,
		// 2, 2.25 and 4.25 seconds. These tasks only report; none of them loads anything.
		getServer().getScheduler().runTaskLaterAsynchronously(this, new Runnable() {
			
			@Override
			public void run() {
				Bukkit.getConsoleSender().sendMessage("§7Lade config...");
			}
		}, 5);
		getServer().getScheduler().runTaskLaterAsynchronously(this, new Runnable() {
			
			@Override
			public void run() {
				if(getConfig() != null){
					Bukkit.getConsoleSender().sendMessage("§aConfig geladen!");
				}else{
					Bukkit.getConsoleSender().sendMessage("§cConfig Datei wurde nicht geladen oder erstellt!");
				}
			}
		}, 15);
		getServer().getScheduler().runTaskLaterAsynchronously(this, new Runnable() {
			
			@Override
			public void run() {
				Bukkit.getConsoleSender().sendMessage("§7Lade stats...");
			}
		}, 20);
		getServer().getScheduler().runTaskLaterAsynchronously(this, new Runnable() {
			
			@Override
			public void run() {
				// The result rests on exists() alone, so an existing but empty file still reports
				// success.
				if(Vars.statsFile.exists() == true){
					Bukkit.getConsoleSender().sendMessage("§aStats geladen!");
				}else{
					Bukkit.getConsoleSender().sendMessage("§cStats Datei wurde nicht geladen oder erstellt!");
				}
			}
		}, 40);
		getServer().getScheduler().runTaskLaterAsynchronously(this, new Runnable() {
			
			@Override
			public void run() {
				Bukkit.getConsoleSender().sendMessage("§7Lade locations...");
			}
		}, 45);
		getServer().getScheduler().runTaskLaterAsynchronously(this, new Runnable() {
			
			@Override
			public void run() {
				if(Vars.locFile.exists() == true){
					Bukkit.getConsoleSender().sendMessage("§aLocations geladen!");
				}else{
					Bukkit.getConsoleSender().sendMessage("§cLocation Datei wurde nicht geladen oder erstellt!");
				}
			}
		}, 85);
	}
	

	/**
	 * Registers every default, then copyDefaults(true) with saveConfig writes only the keys
	 * missing from config.yml and keeps values already there. For example, a file with
	 * Delays.Mapchange set to 120 keeps 120, while a key it lacks is added with its default.
	 */
	private void Config(){
		// The header is written to the file only because copyHeader(true) is set below.
		getConfig().options().header("Der MAPCOUNT darf nicht veraendert werden! Ansonsten kommt es zu Fehlern!");
		getConfig().addDefault("KnockIt.Options.UseMapchange", false);
		// Countdown length in seconds; Mapchange reads it at start and again after each change.
		getConfig().addDefault("KnockIt.Delays.Mapchange", 380);
		getConfig().addDefault("KnockIt.Price.NotTeleport", 30);
		getConfig().addDefault("KnockIt.Price.LevelUp", 300);
		getConfig().addDefault("KnockIt.Tablist.Header", "&b&lKnockIt");
		getConfig().addDefault("KnockIt.Tablist.Footer", "&7TeamSpeak: ts3.dein-domain.de");
		/** PERMS **/
		getConfig().addDefault("KnockIt.Permissions.AdminCMD", "KnockIt.Admin");
		getConfig().addDefault("KnockIt.Permissions.BuildCMD", "KnockIt.Admin");
		getConfig().addDefault("KnockIt.Permissions.ExpCMD", "KnockIt.Admin");
		getConfig().addDefault("KnockIt.Permissions.LevelCMD", "KnockIt.Admin");
		getConfig().addDefault("KnockIt.Permissions.PointsCMD", "KnockIt.Admin");
		getConfig().addDefault("KnockIt.Permissions.SetspawnCMD", "KnockIt.Admin");
		getConfig().addDefault("KnockIt.Permissions.SpectateCMD", "KnockIt.Mod");
		getConfig().addDefault("KnockIt.Permissions.MapchangeCMD", "KnockIt.Admin");
		getConfig().addDefault("KnockIt.Permissions.UpdateMessage", "KnockIt.Admin");
		/** NACHRICHTEN **/
		getConfig().addDefault("KnockIt.Messages.UnknownCMD", "&cUnbekannter Command!");
		getConfig().addDefault("KnockIt.Messages.PlayerNotFound", "&cSpieler nicht gefunden!");
		getConfig().addDefault("KnockIt.Messages.UseNotTeleport", "&7Du hast deinen &cNotTeleport &7benutzt!");
		getConfig().addDefault("KnockIt.Messages.Join", "&e%player% &7ist dem Spiel beigetreten!");
		getConfig().addDefault("KnockIt.Messages.Leave", "&e%player% &7hat das Spiel verlassen!");
		getConfig().addDefault("KnockIt.Messages.OpenShop", "&7Du hast den &eShop &7geoefnnet!");
		/** TITLES **/
		getConfig().addDefault("KnockIt.Titles.Title.EnableBuild", "&eBuild-Modus");
		getConfig().addDefault("KnockIt.Titles.Subtitle.EnableBuild", "&abetreten!");
		getConfig().addDefault("KnockIt.Titles.Title.DisableBuild", "&eBuild-Modus");
		getConfig().addDefault("KnockIt.Titles.Subtitle.DisableBuild", "&cverlassen!");
		getConfig().addDefault("KnockIt.Titles.Title.EnableSpectator", "&eSpectator Modus");
		getConfig().addDefault("KnockIt.Titles.Subtitle.EnableSpectator", "&abetreten!");
		getConfig().addDefault("KnockIt.Titles.Title.DisableSpectator", "&eSpectator Modus");
		getConfig().addDefault("KnockIt.Titles.Subtitle.DisableSpectator", "&cverlassen!");
		
		getConfig().addDefault("KnockIt.Titles.Title.Mapchange", "&eMapchange");
		getConfig().addDefault("KnockIt.Titles.Subtitle.Mapchange", "&aerfolgreich!");
		getConfig().addDefault("KnockIt.Titles.Title.Join", "&7Willkommen");
		getConfig().addDefault("KnockIt.Titles.Subtitle.Join", "&7bei &3&lKnockIt!");
		
		/** VARIABLES **/
		getConfig().addDefault("MapCount", 0);
		
		
	
		// Without this the defaults would only answer lookups in memory and would never appear in
		// the saved file.
		getConfig().options().copyDefaults(true);
		getConfig().options().copyHeader(true);
		saveConfig();
	}
	
	
	/**
	 * Each listener is registered exactly once; a second registration of the same class would make
	 * its handlers run twice per event.
	 */
	private void events(){
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new EVENT_Death(), this);
		pm.registerEvents(new EVENT_Build(), this);
		pm.registerEvents(new EVENT_Drop(), this);
		pm.registerEvents(new EVENT_Fall(), this);
		pm.registerEvents(new EVENT_Food(), this);
		pm.registerEvents(new EVENT_Interact(), this);
		pm.registerEvents(new EVENT_Join(), this);
		pm.registerEvents(new EVENT_Respawn(), this);
		pm.registerEvents(new EVENT_Leave(), this);
		pm.registerEvents(new InventoryListener(), this);
	}
	
	/**
	 * getCommand only finds commands declared in the plugin's descriptor, so every name used here
	 * needs an entry there.
	 */
	private void commands(){
	    getCommand("setspawn").setExecutor(new CMD_Setspawn());
		getCommand("admin").setExecutor(new CMD_Admin());
		getCommand("build").setExecutor(new CMD_Build());
		getCommand("help").setExecutor(new CMD_Help());
		getCommand("stats").setExecutor(new CMD_Stats());
		getCommand("points").setExecutor(new CMD_Points());
		getCommand("exp").setExecutor(new CMD_Exp());
		getCommand("level").setExecutor(new CMD_Level());
		getCommand("KnockIt").setExecutor(new CMD_KnockIt());
		getCommand("Mapchange").setExecutor(new CMD_Mapchange());
		getCommand("shop").setExecutor(new CMD_Shop());
	}
	
	public static Main getInstance(){
		return instance;
	}
	
	
	/**
	 * Rewrites the chat event's message in place, turning each percent sign into the word Prozent;
	 * for example "50% voll" becomes "50Prozent voll".
	 */
	public void variableConfig(AsyncPlayerChatEvent e){
		String message = e.getMessage();
		e.setMessage(message.replace("%", "Prozent"));
		
	}
	

}
