// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package org.bukkit;

public enum Material {
	STICK, BLAZE_ROD, NETHER_STAR, STAINED_GLASS_PANE
}
