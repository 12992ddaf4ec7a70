/*
 * Supplies plugin messages from lang.yml. It keeps the console and in-game prefixes in public
 * fields and builds each message from a prefix plus the text at a given key, with '&' colour codes
 * converted.
 */
package me.cyrelia.eventpool.managers;

import me.cyrelia.eventpool.Core;

import org.bukkit.ChatColor;

public class MessageManager extends FileManager {
	
	/**
	 * Kept as written, without colour conversion, because it prefixes console log lines.
	 */
	public String CONSOLE_NAME;
	public String INGAME_NAME;
	
	public MessageManager(String filePath) {
		super(filePath);
		
		saveDefaults();
		loadConfig();
	}
	
	private void saveDefaults() {
		getConfig().addDefault("console-name", "[EventPool] ");
		getConfig().addDefault("ingame-name", "&0[&aEvent&bPool&0]&r ");
		getConfig().addDefault("reload", "&aConfig files are successfully reloaded.");
		getConfig().addDefault("no-perm", "&cYou don't have permission to do that.");
		getConfig().addDefault("empty-commands", "&cNo commands are given to the commands.yml");
		getConfig().addDefault("force-start", "&aSelection is started.");
		
		getConfig().options().copyDefaults(true);
		save();
	}
	
	public void loadConfig() {
		reload();
		
		this.CONSOLE_NAME = getConfig().getString("console-name");
		// Only the in-game prefix is colour-converted here, once per load; message bodies are
		// converted on every lookup.
		this.INGAME_NAME = ChatColor.translateAlternateColorCodes('&', getConfig().getString("ingame-name"));
		
		// Uses its own field rather than Core.getInstance().getMessages(), which is still unset
		// while this constructor runs during onEnable.
		Core.getInstance().getLog().info(CONSOLE_NAME + "lang.yml is loaded!");
	}
	
	public String getConsoleMessage(String path) {
		return CONSOLE_NAME + ChatColor.translateAlternateColorCodes('&', getConfig().getString(path));
	}
	
	public String getInGameMessage(String path) {
		// Reads the key from the loaded config on each call, so edited text shows after a reload
		// without a restart.
		return INGAME_NAME + ChatColor.translateAlternateColorCodes('&', getConfig().getString(path));
	}

}
