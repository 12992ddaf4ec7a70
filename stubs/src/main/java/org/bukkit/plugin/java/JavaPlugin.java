/* Stand-in for Bukkit's JavaPlugin: a plug-in's main class, given its description and folder. */
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	
	private PluginDescriptionFile description;
	private File dataFolder;
	
	public final void init(PluginDescriptionFile description, File dataFolder) {
		this.description = description;
		this.dataFolder = dataFolder;
	}
	
	public void onEnable() {
	}
	
	public void onDisable() {
	}
	
	public PluginDescriptionFile getDescription() {
		return description;
	}
	
	public File getDataFolder() {
		return dataFolder;
	}
	
	public PluginCommand getCommand(String name) {
		// Unlike Bukkit, this ignores which plug-in owns the command.
		return Bukkit.getServer().getPluginCommand(name);
	}
	
}
