// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityExplodeEvent extends Event implements Cancellable {

	private final Location location;

	public EntityExplodeEvent(Location location) {
		this.location = location;
	}

	public Location getLocation() {
		return location;
	}
}
