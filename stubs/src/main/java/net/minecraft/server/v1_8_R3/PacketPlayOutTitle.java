// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {
	private final EnumTitleAction action;
	private final IChatBaseComponent text;
	private final int fadeIn, stay, fadeOut;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text) {
		this(action, text, -1, -1, -1);
	}

	public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut) {
		this(EnumTitleAction.TIMES, null, fadeIn, stay, fadeOut);
	}

	private PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
		this.action = action;
		this.text = text;
		this.fadeIn = fadeIn;
		this.stay = stay;
		this.fadeOut = fadeOut;
	}

	/**
	 * As in the game: times and subtitle are kept for the title, which shows them.
	 */
	@Override
	public void a(PlayerConnection client) {
		switch (action) {
		case TIMES:
			client.fadeIn = fadeIn;
			client.stay = stay;
			client.fadeOut = fadeOut;
			break;
		case SUBTITLE:
			client.subtitle = text.getText();
			break;
		default:
			client.showTitle(text.getText());
		}
	}

	public enum EnumTitleAction {
		TITLE, SUBTITLE, TIMES
	}
}
