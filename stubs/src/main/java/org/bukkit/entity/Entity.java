// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public interface Entity extends CommandSender {

	UUID getUniqueId();

	EntityType getType();

	World getWorld();

	/** A new copy on each call. */
	Location getLocation();

	/** The custom name, else the type's name. */
	@Override
	String getName();

	void setCustomName(String name);

	void setGravity(boolean gravity);

	void setInvulnerable(boolean invulnerable);

	/** Takes this entity out of its world. */
	void remove();

	void setMetadata(String key, MetadataValue value);

	List<MetadataValue> getMetadata(String key);

	boolean hasMetadata(String key);

	void removeMetadata(String key, Plugin owningPlugin);
}
