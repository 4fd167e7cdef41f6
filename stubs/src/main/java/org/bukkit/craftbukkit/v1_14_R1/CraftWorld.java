// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.craftbukkit.v1_14_R1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

/** A world keeps each block's type and data by position, and its entities. */
public class CraftWorld implements World {

	private final String name;
	final Map<List<Integer>, Material> types = new HashMap<>();
	final Map<List<Integer>, MaterialData> data = new HashMap<>();
	final List<Entity> entities = new ArrayList<>();

	public CraftWorld(String name) {
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public Block getBlockAt(int x, int y, int z) {
		return new CraftBlock(this, x, y, z);
	}

	@Override
	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	@Override
	public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for (Entity entity : entities) {
			if (((CraftEntity) entity).overlaps(location, x, y, z)) {
				nearby.add(entity);
			}
		}
		return nearby;
	}

	@Override
	public <T extends Entity> T spawn(Location location, Class<T> clazz) {
		if (clazz != ArmorStand.class) {
			throw new IllegalArgumentException("This server spawns armor stands only: " + clazz);
		}
		return clazz.cast(new CraftArmorStand(this, location));
	}

	/** Adds an item entity that holds a copy of the stack. */
	@Override
	public Item dropItemNaturally(Location location, ItemStack item) {
		return new CraftItem(this, location, item.clone());
	}

	/** Only draws on the clients, so nothing here changes. */
	@Override
	public void playEffect(Location location, Effect effect, int data) {
	}

	/** Only draws on the clients, so nothing here changes. */
	@Override
	public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ) {
	}
}
