/* Stand-in for Bukkit's scheduler: repeating tasks, run tick by tick. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<Integer, Runnable>();
	private final Map<Integer, long[]> times = new LinkedHashMap<Integer, long[]>();
	private long currentTick;
	private int lastId;
	
	/**
	 * Runs the task after delay ticks, then every period ticks
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastId, task);
		times.put(lastId, new long[] {currentTick + delay, period});
		return lastId;
	}
	
	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}
	
	/**
	 * Runs the tasks that are due, then moves on one tick
	 */
	public void tick() {
		for (int id : new ArrayList<Integer>(tasks.keySet())) {
			long[] time = times.get(id);
			if (tasks.containsKey(id) && time[0] <= currentTick) {
				time[0] = currentTick + time[1];
				tasks.get(id).run();
			}
		}
		currentTick++;
	}
	
}
