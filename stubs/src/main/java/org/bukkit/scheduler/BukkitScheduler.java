// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

	/** Runs the task every period ticks, the first time after delay ticks (at least one). */
	BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);
}
