/*
 * Loads the selection interval and the multiple-selection switch from config.yml, adding defaults
 * before the first read so that both keys exist.
 */
package me.cyrelia.eventpool.managers;

import me.cyrelia.eventpool.Core;

public class ConfigManager extends FileManager {
	
	private long interval;
	private boolean multiple;

	public ConfigManager(String filePath) {
		super(filePath);
		
		saveDefaults();
		loadConfig();
	}
	
	private void saveDefaults() {
		// Multiplied by 20 when the task is scheduled, so 500 gives a period of 10000 ticks.
		getConfig().addDefault("select-interval", 500L);
		getConfig().addDefault("multiple-commands-selection", false);
		
		getConfig().options().copyDefaults(true);
		save();
	}

	public void loadConfig() {
		reload();
		
		this.interval = getConfig().getLong("select-interval");
		// When false, each selection runs exactly one randomly chosen command entry.
		this.multiple = getConfig().getBoolean("multiple-commands-selection");
		
		Core.getInstance().getLog().info(Core.getInstance().getMessages().CONSOLE_NAME + "config.yml is loaded!");
	}
	
	public long getInterval() {
		return interval;
	}
	
	public boolean isMultiple() {
		return multiple;
	}
	
}
