/*
 * Holds the list of selectable command entries from commands.yml. It writes two default entries
 * when the key is absent and replaces the in-memory list on each load.
 */
package me.cyrelia.eventpool.managers;

import java.util.ArrayList;
import java.util.List;

import me.cyrelia.eventpool.Core;

public class CommandManager extends FileManager {

	private List<String> commands = new ArrayList<String>();
	
	public CommandManager(String filePath) {
		super(filePath);
		
		saveDefaults();
		loadConfig();
	}
	
	private void saveDefaults() {
		List<String> cmds = new ArrayList<String>();
		
		cmds.add("say &chello");
		// A ';' splits one entry into several console commands, which SelectionController runs
		// together against the same %player.
		cmds.add("say &6Hello &b%player;say &6Hello &b%new_player");
		
		getConfig().addDefault("commands", cmds);
		
		getConfig().options().copyDefaults(true);
		save();
	}
	
	public void loadConfig() {
		reload();
		
		commands.clear();
		// The old list is cleared and then replaced, so a caller still holding the earlier
		// getCommands reference sees an empty list.
		commands = getConfig().getStringList("commands");
		
		Core.getInstance().getLog().info(Core.getInstance().getMessages().CONSOLE_NAME + "commands.yml is loaded!");
	}
	
	public List<String> getCommands() {
		return commands;
	}
	
}
