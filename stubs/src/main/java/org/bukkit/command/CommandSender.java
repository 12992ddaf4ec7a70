/* Stand-in for Bukkit's CommandSender, as the console: every permission, plain messages. */
package org.bukkit.command;

public class CommandSender {
	
	public String getName() {
		return "CONSOLE";
	}
	
	public void sendMessage(String message) {
		System.out.println(message);
	}
	
	public boolean hasPermission(String name) {
		return true;
	}
	
}
