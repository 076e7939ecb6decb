// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package net.minecraft.server.v1_8_R3;

public class EntityPlayer {
	public PlayerConnection playerConnection;
	private final String name;

	public EntityPlayer(String name) {
		this.name = name;
		playerConnection = new PlayerConnection(this);
	}

	public String getName() {
		return name;
	}
}
