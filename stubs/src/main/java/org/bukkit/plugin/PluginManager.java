// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.plugin;

import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;

public interface PluginManager {

	/** Keeps each of the listener's @EventHandler methods. */
	void registerEvents(Listener listener, Plugin plugin);

	/** Calls each handler whose parameter type is the event's class or a supertype of it. */
	void callEvent(Event event);

	void addPermission(Permission permission);

	Set<Permission> getPermissions();
}
