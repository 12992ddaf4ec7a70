/* Stand-in for Bukkit's Player: no permissions, messages printed behind the name. */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	
	private final String name;
	
	public Player(String name) {
		this.name = name;
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
	
	@Override
	public boolean hasPermission(String name) {
		return false;
	}
	
}
