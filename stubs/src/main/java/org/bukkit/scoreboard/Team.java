// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package org.bukkit.scoreboard;

public interface Team {
	void setSuffix(String suffix);

	void addEntry(String entry);
}
