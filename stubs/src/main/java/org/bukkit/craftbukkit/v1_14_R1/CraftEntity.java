// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.craftbukkit.v1_14_R1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

/** An entity of a world: it joins the world when it is made. */
public abstract class CraftEntity implements Entity {

	private final CraftWorld world;
	private final EntityType type;
	private final Location location;
	private final UUID id = UUID.randomUUID();
	private final Map<String, List<MetadataValue>> metadata = new HashMap<>();
	private String customName;
	private boolean gravity = true, invulnerable;
	/** The bounding box, which stands on the entity's feet. */
	double width, height;

	CraftEntity(CraftWorld world, EntityType type, Location location, double width, double height) {
		this.world = world;
		this.type = type;
		this.location = location.clone();
		this.width = width;
		this.height = height;
		world.entities.add(this);
	}

	/** True when the bounding box overlaps the box of these half-sizes around the centre. */
	boolean overlaps(Location centre, double x, double y, double z) {
		return location.getX() - width / 2 < centre.getX() + x && location.getX() + width / 2 > centre.getX() - x
				&& location.getY() < centre.getY() + y && location.getY() + height > centre.getY() - y
				&& location.getZ() - width / 2 < centre.getZ() + z && location.getZ() + width / 2 > centre.getZ() - z;
	}

	@Override
	public UUID getUniqueId() {
		return id;
	}

	@Override
	public EntityType getType() {
		return type;
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public Location getLocation() {
		return location.clone();
	}

	@Override
	public String getName() {
		return customName != null ? customName : type.name();
	}

	@Override
	public void setCustomName(String name) {
		customName = name;
	}

	@Override
	public void setGravity(boolean gravity) {
		this.gravity = gravity;
	}

	@Override
	public void setInvulnerable(boolean invulnerable) {
		this.invulnerable = invulnerable;
	}

	/** Only players read messages. */
	@Override
	public void sendMessage(String message) {
	}

	@Override
	public void remove() {
		world.entities.remove(this);
	}

	/** Replaces the value that the same plug-in set under this key. */
	@Override
	public void setMetadata(String key, MetadataValue value) {
		removeMetadata(key, value.getOwningPlugin());
		metadata.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
	}

	@Override
	public List<MetadataValue> getMetadata(String key) {
		return new ArrayList<>(metadata.getOrDefault(key, new ArrayList<>()));
	}

	@Override
	public boolean hasMetadata(String key) {
		return !getMetadata(key).isEmpty();
	}

	@Override
	public void removeMetadata(String key, Plugin owningPlugin) {
		metadata.getOrDefault(key, new ArrayList<>()).removeIf(value -> value.getOwningPlugin() == owningPlugin);
	}
}
