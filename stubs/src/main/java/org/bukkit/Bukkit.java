/* Stand-in for Bukkit's org.bukkit.Bukkit: the way to the running server. */
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
	
	private static Server server;
	
	public static Server getServer() {
		return server;
	}
	
	public static void setServer(Server server) {
		// Replaces freely; Bukkit throws if already set.
		Bukkit.server = server;
	}
	
	public static BukkitScheduler getScheduler() {
		return server.getScheduler();
	}
	
	public static CommandSender getConsoleSender() {
		return server.getConsoleSender();
	}
	
}
