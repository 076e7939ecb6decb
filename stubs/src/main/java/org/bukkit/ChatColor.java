// Stand-in for the Spigot 1.8.8 server (see README): only what KnockIt calls, with working code.
package org.bukkit;

public enum ChatColor {
	GREEN('a'), RED('c');

	public static final char COLOR_CHAR = '\u00A7';
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	/**
	 * Replaces the alternate character by § wherever a colour or format code follows it.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] b = textToTranslate.toCharArray();
		for (int i = 0; i < b.length - 1; i++) {
			if (b[i] == altColorChar && "0123456789AaBbCcDdEeFfKkLlMmNnOoRr".indexOf(b[i + 1]) > -1) {
				b[i] = COLOR_CHAR;
				b[i + 1] = Character.toLowerCase(b[i + 1]);
			}
		}
		return new String(b);
	}

	@Override
	public String toString() {
		return new String(new char[] { COLOR_CHAR, code });
	}
}
