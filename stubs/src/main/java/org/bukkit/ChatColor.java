// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit;

public enum ChatColor {
	;

	/** Turns altColorChar before a colour or format code (0-9, a-f, k-o, r) into §. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fA-Fk-oK-OrR])", "\u00a7");
	}
}
