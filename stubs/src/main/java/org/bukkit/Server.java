/* Stand-in for Bukkit's Server: log, online players, scheduler and plugin.yml's commands. */
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	
	private final Logger logger = new Logger("Minecraft", null) {
		
		@Override
		public void log(LogRecord record) {
			System.out.println("[" + record.getLevel() + "] " + record.getMessage());
		}
		
	};
	private final CommandSender console = new CommandSender();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Player> players;
	
	public Server(List<Player> players, Collection<String> commandNames) {
		this.players = players;
		for (String name : commandNames) {
			commands.put(name, new PluginCommand(name));
		}
	}
	
	public Logger getLogger() {
		return logger;
	}
	
	public Collection<? extends Player> getOnlinePlayers() {
		return players;
	}
	
	public CommandSender getConsoleSender() {
		return console;
	}
	
	public BukkitScheduler getScheduler() {
		return scheduler;
	}
	
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}
	
	/**
	 * Runs a command line as the sender; one that no plug-in declares is printed as received
	 */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		// Only exact plugin.yml names match here, with no aliases or plugin-name prefix, unlike
		// Bukkit's command map.
		PluginCommand command = commands.get(words[0].toLowerCase());
		
		if (command == null) {
			System.out.println(sender.getName() + " issued server command: /" + commandLine);
			return false;
		}
		
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
	
}
