// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public interface World {

	String getName();

	Block getBlockAt(int x, int y, int z);

	List<Entity> getEntities();

	/** The entities whose bounding box overlaps the box of these half-sizes around the location. */
	Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);

	<T extends Entity> T spawn(Location location, Class<T> clazz);

	Item dropItemNaturally(Location location, ItemStack item);

	void playEffect(Location location, Effect effect, int data);

	void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ);
}
