/*
 * Plugin entry point that builds the message, config and command managers and the selection
 * controller on enable, then starts the repeating selection task. It exposes all of them through a
 * static singleton that the other classes read.
 */
package me.cyrelia.eventpool;

import java.util.logging.Logger;

import me.cyrelia.eventpool.managers.CommandManager;
import me.cyrelia.eventpool.managers.ConfigManager;
import me.cyrelia.eventpool.managers.MessageManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {
	
	private static Core instance;
	
	private Logger log;
	private MessageManager mm;
	private CommandManager cmds;
	private ConfigManager cm;
	private SelectionController sc;
	
	private int taskId;

	@Override
	public void onEnable() {
		// The managers' constructors call Core.getInstance() to log, so the instance and the log
		// must be set before any manager is built.
		Core.instance = this;
		this.log = Bukkit.getServer().getLogger();
		// Built first because the config and command managers log with getMessages().CONSOLE_NAME
		// while they load.
		this.mm = new MessageManager("/lang.yml");
		this.cm = new ConfigManager("/config.yml");
		this.cmds = new CommandManager("/commands.yml");
		this.sc = new SelectionController();
		
		// Stored so the reload command can cancel this exact task before scheduling a new one.
		this.taskId = sc.startTask();
		registerCommands();
	}

	@Override
	public void onDisable() {
		Core.instance = null;
		this.cm = null;
		this.mm = null;
		this.cmds = null;
		this.sc = null;
		// -1 marks that no task id is held after disable.
		this.taskId = -1;
		this.log = null;
	}
	
	private void registerCommands() {
		this.getCommand("ep").setExecutor(new Commands());
		
		this.log.info(this.mm.CONSOLE_NAME + "commands successfully registered!");
	}
	
	public static Core getInstance() {
		return instance;
	}
	
	public Logger getLog() {
		return log;
	}
	
	public MessageManager getMessages() {
		return mm;
	}
	
	public CommandManager getCommandManager() {
		return cmds;
	}
	
	public ConfigManager getConfigManager() {
		return cm;
	}
	
	public SelectionController getSelectionController() {
		return sc;
	}
	
	public int getTaskId() {
		return taskId;
	}
	
	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}
	
}
