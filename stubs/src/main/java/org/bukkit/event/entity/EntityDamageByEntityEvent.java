// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event implements Cancellable {

	private final Entity entity;

	/** Nothing reads the damager, so it is not kept. */
	public EntityDamageByEntityEvent(Entity damager, Entity damagee) {
		this.entity = damagee;
	}

	/** The entity that is hit. */
	public Entity getEntity() {
		return entity;
	}
}
