// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package net.minecraft.server.v1_8_R3;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public interface IChatBaseComponent {
	String getText();

	public static class ChatSerializer {
		/**
		 * Reads JSON chat text; the component holds its plain text, § codes kept.
		 */
		public static IChatBaseComponent a(String json) {
			String text = BaseComponent.toPlainText(ComponentSerializer.parse(json));
			return () -> text;
		}
	}
}
