// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;

public interface Entity {
	Location getLocation();

	boolean teleport(Location location);

	Server getServer();
}
