// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		return Bukkit.getServer().getScheduler().runTaskTimer(plugin, this, delay, period);
	}
}
