// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package net.minecraft.server.v1_8_R3;

/**
 * The connection to one player's client. It keeps what the client shows of titles and the tab
 * list, and prints each as it appears.
 */
public class PlayerConnection {
	public final EntityPlayer player;
	public String lastTitle = "";
	public String tablist = "";
	int fadeIn = 10, stay = 70, fadeOut = 20;
	String subtitle = "";

	public PlayerConnection(EntityPlayer player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		packet.a(this);
	}

	void showTitle(String title) {
		lastTitle = title + " | " + subtitle + " (" + fadeIn + " " + stay + " " + fadeOut + ")";
		subtitle = "";
		System.out.println("[" + player.getName() + " title] " + lastTitle);
	}

	void showTablist(String header, String footer) {
		tablist = header + " | " + footer;
		System.out.println("[" + player.getName() + " tablist] " + tablist);
	}
}
