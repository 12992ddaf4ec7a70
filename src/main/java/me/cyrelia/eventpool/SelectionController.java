/*
 * Chooses commands from commands.yml and runs them from the console against a random online
 * player, either on a repeating schedule or once on demand. Both paths take the same steps. They
 * pick one command, or, with multiple selection on, keep each command with about even odds. They
 * then pick a target player, split each command on ';' and substitute player names into every part
 * before dispatching it.
 */
package me.cyrelia.eventpool;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SelectionController {
	
	/**
	 * Starts the repeating selection task
	 * @return the scheduled task id
	 */
	public int startTask() {
		// A delay of 0 runs the first selection at once. The period is 20 ticks per configured
		// unit, so the default of 500 gives 10000 ticks. The interval is read only here, which is
		// why reload reschedules the task.
		return Bukkit.getScheduler().scheduleSyncRepeatingTask(Core.getInstance(), new Runnable() {
			
			public void run() {
				if (Bukkit.getServer().getOnlinePlayers().isEmpty()) {
					return;
				}
				
				if (Core.getInstance().getCommandManager().getCommands().isEmpty()) {
					return;
				}
				
				Random r = new Random();
				List<String> cmds = new ArrayList<String>();
				
				for (String cmd : Core.getInstance().getCommandManager().getCommands()) {
					// With multiple selection off the loop exits at once and leaves the list
					// empty, so the fallback below picks exactly one command.
					if (!Core.getInstance().getConfigManager().isMultiple()) break;
					// nextFloat() lies in [0,1), so a command is kept only when the value is at
					// most 0.5, which happens about half the time.
					if (r.nextFloat() > 0.5) continue;
					cmds.add(cmd);
				}
				
				// Also covers multiple selection when no command was kept, so at least one command
				// entry always runs.
				if (cmds.isEmpty()) cmds.add((String) Core.getInstance().getCommandManager().getCommands().toArray()[r.nextInt(Core.getInstance().getCommandManager().getCommands().size())]);
				
				Player p = (Player) Bukkit.getServer().getOnlinePlayers().toArray()[r.nextInt(Bukkit.getServer().getOnlinePlayers().size())];
				
				for (String cmd : cmds) {
					String[] parts = cmd.split(";");
					
					for (String one_cmd : parts) {
						Player newPlayer = null;
						
						// With two or more players online the loop redraws until it finds someone
						// other than p; with one player both placeholders name the same player. A
						// new second player is drawn for every ';' part.
						if (Bukkit.getServer().getOnlinePlayers().size() >= 2) {
							do {
								newPlayer = (Player) Bukkit.getServer().getOnlinePlayers().toArray()[r.nextInt(Bukkit.getServer().getOnlinePlayers().size())];
							} while (p.getName().equals(newPlayer.getName()));
							} else {
								newPlayer = p;
							}
						
						// "%player" does not occur inside "%new_player", so the first replacement
						// leaves the second placeholder intact.
						one_cmd = one_cmd.replaceAll("%player", p.getName()).replaceAll("%new_player", newPlayer.getName());
						one_cmd = ChatColor.translateAlternateColorCodes('&', one_cmd);
						Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), one_cmd);
					}
				}
			}
			
		}, 0, 20 * Core.getInstance().getConfigManager().getInterval());
	}

	/**
	 * Runs one selection immediately
	 */
	public void forceSelect() {
		// Unlike the scheduled task, this method does not check that the command list is
		// non-empty, so callers must ensure it, as the forcestart command does.
		if (Bukkit.getServer().getOnlinePlayers().isEmpty()) {
			return;
		}
		
		Random r = new Random();
		List<String> cmds = new ArrayList<String>();
		
		for (String cmd : Core.getInstance().getCommandManager().getCommands()) {
			if (!Core.getInstance().getConfigManager().isMultiple()) break;
			if (r.nextFloat() > 0.5) continue;
			cmds.add(cmd);
		}
		
		if (cmds.isEmpty()) cmds.add((String) Core.getInstance().getCommandManager().getCommands().toArray()[r.nextInt(Core.getInstance().getCommandManager().getCommands().size())]);
		
		Player p = (Player) Bukkit.getServer().getOnlinePlayers().toArray()[r.nextInt(Bukkit.getServer().getOnlinePlayers().size())];
		
		for (String cmd : cmds) {
			String[] parts = cmd.split(";");
			
			for (String one_cmd : parts) {
				Player newPlayer = null;
				
				if (Bukkit.getServer().getOnlinePlayers().size() >= 2) {
					do {
						newPlayer = (Player) Bukkit.getServer().getOnlinePlayers().toArray()[r.nextInt(Bukkit.getServer().getOnlinePlayers().size())];
					} while (p.getName().equals(newPlayer.getName()));
					} else {
						newPlayer = p;
					}
				
				one_cmd = one_cmd.replaceAll("%player", p.getName()).replaceAll("%new_player", newPlayer.getName());
				one_cmd = ChatColor.translateAlternateColorCodes('&', one_cmd);
				Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), one_cmd);
			}
		}
	}
	
}
