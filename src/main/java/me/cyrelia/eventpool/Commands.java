/*
 * Handles the /ep command. With no arguments it prints plugin details. Otherwise the first
 * argument selects reload, commands, forcestart or help, and the first three of these require the
 * eventpool.admin permission. Every manager and the selection controller are reached through the
 * Core singleton, so this only works while the plugin is enabled. Reload re-reads the three files
 * and then reschedules the selection task so that a changed interval takes effect.
 */
package me.cyrelia.eventpool;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands implements CommandExecutor {

	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("ep")) {
			if (args.length == 0) {
				sender.sendMessage("§b=========[§aDetails§b]=========");
				sender.sendMessage("§aAuthor: §bExampleAuthor");
				sender.sendMessage("§aVersion: §b" + Core.getInstance().getDescription().getVersion());
				sender.sendMessage("§aDescription: §b" + Core.getInstance().getDescription().getDescription());
				sender.sendMessage("§6Use: §c/ep help");
			} else if (args.length > 0) {
				// Matching ignores case, and any first argument not listed here, such as "foo",
				// falls through to the help text.
				switch (args[0].toLowerCase()) {
					case "reload":
						if (sender.hasPermission("eventpool.admin")) {
							
							Core.getInstance().getMessages().loadConfig();
							Core.getInstance().getConfigManager().loadConfig();
							Core.getInstance().getCommandManager().loadConfig();
							
							// The repeating task's period is fixed when it is scheduled, so the
							// task is cancelled and started again after the config reload;
							// rescheduling before loadConfig would keep the old interval.
							Bukkit.getScheduler().cancelTask(Core.getInstance().getTaskId());
							
							Core.getInstance().setTaskId(Core.getInstance().getSelectionController().startTask());
							
							sender.sendMessage(Core.getInstance().getMessages().getInGameMessage("reload"));
						} else {
							sender.sendMessage(Core.getInstance().getMessages().getInGameMessage("no-perm"));
						}
						break;
					case "commands":
						if (sender.hasPermission("eventpool.admin")) {
							// Checked first so that an empty commands.yml gives a message instead
							// of an empty listing.
							if (Core.getInstance().getCommandManager().getCommands().isEmpty()) {
								sender.sendMessage(Core.getInstance().getMessages().getInGameMessage("empty-commands"));
							} else {
								// Each entry is shown as stored apart from '&' colour codes, so an
								// entry joining several commands with ';' appears as one line.
								for (String command : Core.getInstance().getCommandManager().getCommands())
									sender.sendMessage(Core.getInstance().getMessages().INGAME_NAME + "§6" + ChatColor.translateAlternateColorCodes('&', command) + "§6");
							}
						} else {
							sender.sendMessage(Core.getInstance().getMessages().getInGameMessage("no-perm"));
						}
						break;
					case "forcestart":
						if (sender.hasPermission("eventpool.admin")) {
							// forceSelect picks from this list without checking whether it is
							// empty, so this guard must stay ahead of the call.
							if (Core.getInstance().getCommandManager().getCommands().isEmpty()) {
								sender.sendMessage(Core.getInstance().getMessages().getInGameMessage("empty-commands"));
							} else {
								Core.getInstance().getSelectionController().forceSelect();
								sender.sendMessage(Core.getInstance().getMessages().getInGameMessage("force-start"));
							}
						} else {
							sender.sendMessage(Core.getInstance().getMessages().getInGameMessage("no-perm"));
						}
						break;
					case "help":
					default:
						sender.sendMessage("§b=========[§aCommands§b]=========");
						sender.sendMessage("§6/ep §ahelp§f : Use it for list commands");
						sender.sendMessage("§6/ep §areload§f : Use it for reload files");
						sender.sendMessage("§6/ep §acommands§f : List you the selectabe commands");
						sender.sendMessage("§6/ep §aforcestart§f : Force start selection");
						break;
				}
			}
		}
		
		// Returning true for every call means Bukkit never prints the command's usage message.
		return true;
	}

}
