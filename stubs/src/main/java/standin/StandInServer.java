// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * The console server: it loads plugins/*.jar from the folder it runs in, enables them, then takes
 * one console line at a time (see README) until "stop" or the end of input.
 */
public class StandInServer implements Server, PluginManager {
	private final World world = () -> "world";
	private final StandInScheduler scheduler = new StandInScheduler();
	private final StandInScoreboard mainScoreboard = new StandInScoreboard();
	private final Map<String, CraftPlayer> players = new LinkedHashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final List<Object[]> handlers = new ArrayList<>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			System.out.println("[console] " + message);
		}

		public String getName() {
			return "CONSOLE";
		}

		public boolean hasPermission(String name) {
			return true;
		}
	};

	public StandInServer() {
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		StandInServer server = new StandInServer();
		File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars) {
				server.load(jar);
			}
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.line(line);
		}
		server.stop();
	}

	/**
	 * Loads a plugin's jar (or folder of classes) and enables the plugin.
	 */
	public JavaPlugin load(File file) {
		try {
			JavaPlugin plugin = JavaPluginLoader.loadPlugin(file, this);
			plugins.add(plugin);
			System.out.println("[server] Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
			plugin.onEnable();
			return plugin;
		} catch (Throwable e) {
			error("loading " + file, e);
			return null;
		}
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		System.out.println("[server] stopped");
	}

	/**
	 * Prints what a plugin threw, with its stack down to the plugin's own frame.
	 */
	static void error(String what, Throwable e) {
		if (e instanceof InvocationTargetException) {
			e = e.getCause();
		}
		System.out.println("[error] " + what + " threw " + e);
		for (StackTraceElement frame : e.getStackTrace()) {
			System.out.println("[error]     at " + frame);
			if (!frame.getClassName().matches("(java|jdk|sun|org\\.bukkit|net\\.minecraft|standin)\\..*")) {
				break;
			}
		}
	}

	/**
	 * Takes one console line.
	 */
	public void line(String line) {
		String[] w = line.trim().split(" +");
		try {
			if (w[0].startsWith("/")) {
				command(console, line.trim().substring(1));
			} else if (w[0].equals("op")) {
				ops.add(w[1].toLowerCase());
				if (players.containsKey(w[1].toLowerCase())) {
					players.get(w[1].toLowerCase()).setOp(true);
				}
			} else if (w[0].equals("join")) {
				join(w[1]);
			} else if (w[0].equals("tick")) {
				for (int i = Integer.parseInt(w[1]); i > 0; i--) {
					scheduler.tick();
				}
			} else {
				CraftPlayer p = players.get(w[1].toLowerCase());
				if (p == null) {
					System.out.println("[server] " + w[1] + " is not online");
				} else {
					playerLine(w, p, line.trim());
				}
			}
		} catch (ArrayIndexOutOfBoundsException | IllegalArgumentException e) {
			System.out.println("[server] cannot take \"" + line + "\": " + e);
		}
	}

	private void playerLine(String[] w, CraftPlayer p, String line) {
		switch (w[0]) {
		case "quit":
			PlayerQuitEvent quit = new PlayerQuitEvent(p, "§e" + p.getName() + " left the game.");
			callEvent(quit);
			players.remove(p.getName().toLowerCase());
			p.setOnline(false);
			broadcast(quit.getQuitMessage());
			break;
		case "chat":
			String text = line.split(" +", 3)[2];
			if (text.startsWith("/")) {
				command(p, text.substring(1));
				break;
			}
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(p, text);
			callEvent(chat);
			if (!chat.isCancelled()) {
				for (Player to : getOnlinePlayers()) {
					to.sendMessage(String.format("<%1$s> %2$s", p.getDisplayName(), chat.getMessage()));
				}
			}
			break;
		case "move":
			p.teleport(new Location(world, Double.parseDouble(w[2]), Double.parseDouble(w[3]), Double.parseDouble(w[4]),
					w.length > 6 ? Float.parseFloat(w[5]) : 0, w.length > 6 ? Float.parseFloat(w[6]) : 0));
			break;
		case "hit":
			callEvent(new EntityDamageByEntityEvent(online(w[2]), p, DamageCause.ENTITY_ATTACK));
			break;
		case "fall":
			cancelled("fall", p, new EntityDamageEvent(p, DamageCause.FALL));
			break;
		case "hunger":
			FoodLevelChangeEvent hunger = new FoodLevelChangeEvent(p, p.getFoodLevel() - 1);
			if (!cancelled("hunger", p, hunger)) {
				p.setFoodLevel(hunger.getFoodLevel());
			}
			break;
		case "die":
			p.setKiller(w.length > 2 ? online(w[2]) : null);
			PlayerDeathEvent death = new PlayerDeathEvent(p, p.getName() + " died");
			callEvent(death);
			p.setKiller(null);
			p.getInventory().clear();
			broadcast(death.getDeathMessage());
			break;
		case "respawn":
			PlayerRespawnEvent respawn = new PlayerRespawnEvent(p, new Location(world, 0.5, 64, 0.5));
			callEvent(respawn);
			p.teleport(respawn.getRespawnLocation());
			break;
		case "drop":
			int slot = Integer.parseInt(w[2]);
			if (!cancelled("drop", p, new PlayerDropItemEvent(p))) {
				p.getInventory().setItem(slot, null);
			}
			break;
		case "place":
			cancelled("place", p, new BlockPlaceEvent(p));
			break;
		case "break":
			cancelled("break", p, new BlockBreakEvent(p));
			break;
		case "use":
			callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItem(Integer.parseInt(w[2]))));
			break;
		case "click":
			cancelled("click", p, new InventoryClickEvent(p.getOpenInventory(), Integer.parseInt(w[2])));
			break;
		case "show":
			p.show();
			break;
		default:
			System.out.println("[server] unknown line: " + line);
		}
	}

	private CraftPlayer online(String name) {
		CraftPlayer p = players.get(name.toLowerCase());
		if (p == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return p;
	}

	private void join(String name) {
		if (players.containsKey(name.toLowerCase())) {
			System.out.println("[server] " + name + " is online already");
			return;
		}
		CraftPlayer p = new CraftPlayer(this, name, new Location(world, 0.5, 64, 0.5), mainScoreboard);
		p.setOp(ops.contains(name.toLowerCase()));
		players.put(name.toLowerCase(), p);
		PlayerJoinEvent join = new PlayerJoinEvent(p, "§e" + name + " joined the game.");
		callEvent(join);
		broadcast(join.getJoinMessage());
	}

	private void broadcast(String message) {
		if (message != null) {
			System.out.println("[broadcast] " + message);
		}
	}

	private boolean cancelled(String what, Player p, Event event) {
		callEvent(event);
		boolean cancelled = ((Cancellable) event).isCancelled();
		System.out.println("[server] " + what + " " + p.getName() + (cancelled ? " cancelled" : " not cancelled"));
		return cancelled;
	}

	private void command(CommandSender sender, String text) {
		String[] words = text.split(" +");
		for (JavaPlugin plugin : plugins) {
			PluginCommand command = plugin.getCommand(words[0]);
			if (command != null) {
				try {
					command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
				} catch (Throwable e) {
					error("command /" + words[0], e);
				}
				return;
			}
		}
		sender.sendMessage("Unknown command. Type \"/help\" for help.");
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	/**
	 * Hands the event to every handler whose parameter type fits, in the order they were
	 * registered.
	 */
	public void callEvent(Event event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (Throwable e) {
					error("event " + event.getEventName() + " in " + handler[0].getClass().getName() + "." + method.getName(), e);
				}
			}
		}
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return new ArrayList<>(players.values());
	}

	public int broadcastMessage(String message) {
		broadcast(message);
		return players.size();
	}

	/**
	 * The online player of that name, case ignored, else the one whose name starts with it.
	 */
	public Player getPlayer(String name) {
		if (players.containsKey(name.toLowerCase())) {
			return players.get(name.toLowerCase());
		}
		for (CraftPlayer p : players.values()) {
			if (p.getName().toLowerCase().startsWith(name.toLowerCase())) {
				return p;
			}
		}
		return null;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public ScoreboardManager getScoreboardManager() {
		return StandInScoreboard::new;
	}

	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new StandInInventory(title, size);
	}
}
