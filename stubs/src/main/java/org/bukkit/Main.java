/* Stand-in for a Minecraft server: loads, enables and runs the plug-in on one main thread. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {
	
	private static JavaPlugin plugin;
	
	public static void main(String[] args) throws Exception {
		start(new File("plugins"), args);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		
		while (true) {
			Bukkit.getScheduler().tick();
			while (in.ready()) {
				if (!type(in.readLine())) {
					return;
				}
			}
			Thread.sleep(50);
		}
	}
	
	/**
	 * Loads and enables the plug-in that plugin.yml names, with the players online
	 */
	public static void start(File pluginsFolder, String... players) throws Exception {
		PluginDescriptionFile description = new PluginDescriptionFile(Main.class.getClassLoader().getResourceAsStream("plugin.yml"));
		List<Player> online = new ArrayList<Player>();
		for (String name : players) {
			online.add(new Player(name));
		}
		Bukkit.setServer(new Server(online, description.getCommands().keySet()));
		
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.init(description, new File(pluginsFolder, description.getName()));
		plugin.onEnable();
	}
	
	/**
	 * Runs a console line: stop, "name: command" as that player, or a command as the console
	 * @return false once stopped
	 */
	public static boolean type(String line) {
		if (line.equals("stop")) {
			plugin.onDisable();
			return false;
		}
		
		CommandSender sender = Bukkit.getConsoleSender();
		for (Player player : Bukkit.getServer().getOnlinePlayers()) {
			if (line.startsWith(player.getName() + ": ")) {
				sender = player;
				line = line.substring(player.getName().length() + 2);
				break;
			}
		}
		Bukkit.getServer().dispatchCommand(sender, line);
		return true;
	}
	
}
