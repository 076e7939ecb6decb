package de.calnovik.knockit.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks Spigot for the newest version of a resource and compares it with the plugin's own. The
 * system property knockit.updateUrl replaces the address before the id.
 */
public class Updater {

	public enum UpdateResult {
		NO_UPDATE, UPDATE_AVAILABLE, FAIL_SPIGOT, DISABLED
	}

	private UpdateResult result = UpdateResult.DISABLED;

	public Updater(JavaPlugin plugin, int resourceId, boolean disabled) {
		if(disabled) {
			return;
		}
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(System.getProperty("knockit.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceId).openConnection();
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
			BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
			String version = reader.readLine();
			reader.close();
			result = plugin.getDescription().getVersion().equals(version == null ? null : version.trim()) ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
		} catch (IOException e) {
			result = UpdateResult.FAIL_SPIGOT;
		}
	}

	public UpdateResult getResult() {
		return result;
	}
}
