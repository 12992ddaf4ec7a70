/* Stand-in for Bukkit's ChatColor: hands on to BungeeCord's, which Spigot bundles. */
package org.bukkit;

public final class ChatColor {
	
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
	}
	
}
