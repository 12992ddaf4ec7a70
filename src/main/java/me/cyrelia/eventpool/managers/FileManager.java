/*
 * Binds one YAML file, resolved against the plug-in's data folder, to a configuration that is read
 * when the object is built and again on reload, and written back by save.
 */
package me.cyrelia.eventpool.managers;

import java.io.File;
import java.io.IOException;

import me.cyrelia.eventpool.Core;

import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	
	private File file;
	private YamlConfiguration config;
	
	public FileManager(String filePath) {
		this.file = new File(Core.getInstance().getDataFolder(), filePath);
		this.config = YamlConfiguration.loadConfiguration(file);
	}
	
	public YamlConfiguration getConfig() {
		return config;
	}
	
	/**
	 * Writes the configuration to its file
	 */
	public void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			Core.getInstance().getLog().severe("Could not save " + file + ": " + e);
		}
	}
	
	/**
	 * Reads the file again
	 */
	public void reload() {
		// A new configuration object replaces the old one, so any reference taken earlier from
		// getConfig keeps the old values.
		this.config = YamlConfiguration.loadConfiguration(file);
	}
	
}
