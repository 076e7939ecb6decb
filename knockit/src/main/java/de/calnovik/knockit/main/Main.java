/*
 * Serves as the plugin entry point. On enable it stores itself for static access, binds the
 * command executors, registers the listeners, writes the config defaults and, if the UseMapchange
 * option is set, starts the map rotation. It then schedules delayed asynchronous tasks: an update
 * check and a series of console status lines. checkUpdate sets EVENT_Join.isUpdate from the update
 * result. Main is also registered as a listener itself, so it can rewrite percent signs in chat.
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
import de.calnovik.knockit.commands.CMD_Spectate;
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
import de.calnovik.knockit.util.Updater;
import de.calnovik.knockit.util.Vars;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Before onEnable runs this field is null, so getInstance() returns nothing useful until the
	 * plugin is enabled.
	 */
	public static Main instance;
	public static int map;

	public void onEnable() {
		// This is assigned before any executor or listener is created, so code that runs later
		// through them can already reach the plugin with getInstance().
		instance = this;
		commands();
		events();
		// Runs before the UseMapchange check, so a fresh config already holds that key with its
		// default of false when it is read.
		Config();
		if(getConfig().getBoolean("KnockIt.Options.UseMapchange")){
			Mapchange.getMapchange().start();
		}
		// The update check runs off the main thread, 20 ticks after enabling, so startup does not
		// wait on the network.
		getServer().getScheduler().runTaskLaterAsynchronously(this, new Runnable() {
			@Override
			public void run() {
				checkUpdate();
			}

		}, 20);
		// These delayed tasks only print status lines to the console, at 5, 15, 20, 40, 45 and 85
		// ticks.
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
				// The message depends only on whether Vars.statsFile exists on disk when the task
				// runs, 40 ticks after enabling.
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
				// As with stats, only the existence of Vars.locFile decides which line is printed.
				if(Vars.locFile.exists() == true){
					Bukkit.getConsoleSender().sendMessage("§aLocations geladen!");
				}else{
					Bukkit.getConsoleSender().sendMessage("§cLocation Datei wurde nicht geladen oder erstellt!");
				}
			}
		}, 85);

	}

	private void Config() {
		// The header and defaults go into the in-memory config. copyDefaults then fills in only
		// the keys missing from the stored values, and saveConfig writes the file, so values a
		// server owner has already changed are kept.
		getConfig().options()
				.header("Der MAPCOUNT darf nicht veraendert werden! Ansonsten kommt es zu Fehlern und Bugs!");
		getConfig().addDefault("KnockIt.Options.UseMapchange", false);
		// The map-change delay default is stored here, and the Mapchange code started in onEnable
		// can read it from the config.
		getConfig().addDefault("KnockIt.Delays.Mapchange", 380);

		// InventoryListener reads these prices in points on each shop click, so an edited and
		// reloaded config changes prices without code changes.
		getConfig().addDefault("KnockIt.Price.NotTeleport", 30);
		getConfig().addDefault("KnockIt.Price.LevelUp", 300);

		getConfig().addDefault("KnockIt.Tablist.Header", "&b&lKnockIt");
		getConfig().addDefault("KnockIt.Tablist.Footer", "&7TeamSpeak: ts3.dein-domain.de");

		// The values are permission node names, looked up by the matching commands. Every one
		// defaults to KnockIt.Admin except spectate, which defaults to KnockIt.Mod.
		getConfig().addDefault("KnockIt.Permissions.AdminCMD", "KnockIt.Admin");
		getConfig().addDefault("KnockIt.Permissions.BuildCMD", "KnockIt.Admin");
		getConfig().addDefault("KnockIt.Permissions.ExpCMD", "KnockIt.Admin");
		getConfig().addDefault("KnockIt.Permissions.LevelCMD", "KnockIt.Admin");
		getConfig().addDefault("KnockIt.Permissions.PointsCMD", "KnockIt.Admin");
		getConfig().addDefault("KnockIt.Permissions.SetspawnCMD", "KnockIt.Admin");
		getConfig().addDefault("KnockIt.Permissions.SpectateCMD", "KnockIt.Mod");
		getConfig().addDefault("KnockIt.Permissions.MapchangeCMD", "KnockIt.Admin");
		getConfig().addDefault("KnockIt.Permissions.UpdateMessage", "KnockIt.Admin");

		// The message texts use & colour codes, and Join and Leave carry a %player% placeholder.
		getConfig().addDefault("KnockIt.Messages.UnknownCMD", "&cUnbekannter Command!");
		getConfig().addDefault("KnockIt.Messages.PlayerNotFound", "&cSpieler nicht gefunden!");
		getConfig().addDefault("KnockIt.Messages.UseNotTeleport", "&7Du hast deinen &cNotTeleport &7benutzt!");
		getConfig().addDefault("KnockIt.Messages.Join", "&e%player% &7ist dem Spiel beigetreten!");
		getConfig().addDefault("KnockIt.Messages.Leave", "&e%player% &7hat das Spiel verlassen!");
		getConfig().addDefault("KnockIt.Messages.OpenShop", "&7Du hast den &eShop &7geoefnnet!");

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

		// MapCount starts at 0, and the header written above warns that it must not be edited by
		// hand.
		getConfig().addDefault("MapCount", 0);

		getConfig().options().copyDefaults(true);
		getConfig().options().copyHeader(true);
		saveConfig();
	}

	/**
	 * Each listener is registered with this plugin as its owner. InventoryListener is the one that
	 * handles shop purchases.
	 */
	private void events() {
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
		// Main itself handles chat, in variableConfig.
		pm.registerEvents(this, this);
	}

	/**
	 * Each name must be declared as a command in the plugin description; otherwise getCommand
	 * returns null and setExecutor throws, which stops onEnable before the listeners are
	 * registered.
	 */
	private void commands() {
		getCommand("setspawn").setExecutor(new CMD_Setspawn());
		getCommand("admin").setExecutor(new CMD_Admin());
		getCommand("build").setExecutor(new CMD_Build());
		getCommand("help").setExecutor(new CMD_Help());
		getCommand("stats").setExecutor(new CMD_Stats());
		getCommand("points").setExecutor(new CMD_Points());
		getCommand("exp").setExecutor(new CMD_Exp());
		getCommand("level").setExecutor(new CMD_Level());
		getCommand("spectate").setExecutor(new CMD_Spectate());
		getCommand("KnockIt").setExecutor(new CMD_KnockIt());
		getCommand("Mapchange").setExecutor(new CMD_Mapchange());
		getCommand("shop").setExecutor(new CMD_Shop());
	}

	public static Main getInstance() {
		return instance;
	}

	private void checkUpdate() {
		// The Updater is created with this plugin, the resource id 1965 and false, and it supplies
		// the result used in the switch below.
		Updater updater = new Updater(this, 1965, false);
		Updater.UpdateResult result = updater.getResult();
		// Only UPDATE_AVAILABLE sets isUpdate to true. NO_UPDATE, FAIL_SPIGOT and every other
		// result set it to false, and the default branch prints the result's name to the console.
		switch (result) {
		case NO_UPDATE:
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.GREEN + "KnockIt ist auf dem neuesten Stand!");
			EVENT_Join.isUpdate = false;
			break;
		case FAIL_SPIGOT:
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Fehler! Konnte keine Verbindung zu Spigot aufbauen!");
			EVENT_Join.isUpdate = false;
			break;
		case UPDATE_AVAILABLE:
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "============================================");
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Ein Update ist verfuegbar:");
			// The installed version is read from the plugin description.
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "Deine KnockIt Version: " + getInstance().getDescription().getVersion());
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.RED + "============================================");
			EVENT_Join.isUpdate = true;
			break;
		default:
			Bukkit.getServer().getConsoleSender().sendMessage(result.toString());
			EVENT_Join.isUpdate = false;
			break;
		}
	}

	@EventHandler
	public void variableConfig(AsyncPlayerChatEvent event) {
		String message = event.getMessage();
		event.setMessage(message.replace("%", "Prozent"));
	}
}
