package de.calnovik.knockit;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.StandInServer;

/**
 * Runs the plugin in the stand-in server, as its console would: each test starts with no files in
 * plugins/KnockIt, in the working directory target/server.
 */
abstract class ServerRun {
	static final File DATA = new File("plugins/KnockIt");
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private final PrintStream stdout = System.out;
	StandInServer server;
	JavaPlugin plugin;

	@BeforeEach
	void start() throws IOException {
		if (DATA.exists()) {
			for (File file : DATA.listFiles()) {
				Files.delete(file.toPath());
			}
		}
		// No network here: by default the update check meets a closed port on this machine.
		System.setProperty("knockit.updateUrl", "http://127.0.0.1:1/?resource=");
		System.setOut(new PrintStream(output, true, "UTF-8"));
		restart();
	}

	@AfterEach
	void stop() {
		server.stop();
		System.setOut(stdout);
	}

	/**
	 * Stops the server, if one runs, and starts a new one that loads the plugin afresh.
	 */
	String restart() {
		if (server != null) {
			server.stop();
		}
		server = new StandInServer();
		plugin = server.load(new File("../classes"));
		return take();
	}

	/**
	 * Feeds console lines and returns what they printed.
	 */
	String run(String... lines) {
		for (String line : lines) {
			server.line(line);
		}
		return take();
	}

	private String take() {
		try {
			String text = output.toString("UTF-8");
			output.reset();
			return text;
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	static String file(String name) throws IOException {
		File file = new File(DATA, name);
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
	}

	static void edit(String name, String from, String to) throws IOException {
		String text = file(name);
		assertTrue(text.contains(from), text);
		Files.write(new File(DATA, name).toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * The op Admin sets spawns 1 to n at (i, 70, i), then joins again, so that Admin is set up
	 * at spawn 1.
	 */
	void spawns(int n) {
		run("op Admin", "join Admin");
		for (int i = 1; i <= n; i++) {
			run("move Admin " + i + " 70 " + i, "chat Admin /setspawn");
		}
		run("quit Admin", "join Admin");
	}

	/**
	 * Sets the seconds left of the plugin's map change countdown.
	 */
	void setTimer(int seconds) throws ReflectiveOperationException {
		Object mapchange = plugin.getClass().getClassLoader().loadClass("de.calnovik.knockit.methods.Mapchange")
				.getMethod("getMapchange").invoke(null);
		mapchange.getClass().getMethod("setTimer", int.class).invoke(mapchange, seconds);
	}

	static int mapID() throws IOException {
		return Integer.parseInt(file("config.yml").replaceAll("(?s).*MapID: (\\d+).*", "$1"));
	}

	static void has(String out, String... parts) {
		for (String part : parts) {
			assertTrue(out.contains(part), "missing <" + part + "> in:\n" + out);
		}
	}

	static void hasNot(String out, String... parts) {
		for (String part : parts) {
			assertTrue(!out.contains(part), "unexpected <" + part + "> in:\n" + out);
		}
	}
}
