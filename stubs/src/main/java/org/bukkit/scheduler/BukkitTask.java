// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.scheduler;

/** A task that the scheduler runs. */
public interface BukkitTask {
}
