// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package net.minecraft.server.v1_8_R3;

/**
 * A packet for the player's client: a applies it to what the client shows.
 */
public interface Packet {
	void a(PlayerConnection client);
}
