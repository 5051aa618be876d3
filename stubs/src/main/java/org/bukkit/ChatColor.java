// Stand-in for the Bukkit API, which no registry here serves: only what the plug-in calls.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'),
	GRAY('7'), DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'),
	WHITE('f'), MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

	private final char code;

	ChatColor(char code) { this.code = code; }

	/** The colour of a one-character code, or null. */
	public static ChatColor getByChar(String code) {
		// Longer codes: null here, first character in Bukkit.
		for (ChatColor color : values())
			if (code != null && code.length() == 1 && color.code == code.charAt(0))
				return color;
		return null;
	}

	@Override
	public String toString() { return "\u00a7" + code; }
}
