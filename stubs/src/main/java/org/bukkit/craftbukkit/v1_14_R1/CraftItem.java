// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.craftbukkit.v1_14_R1;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class CraftItem extends CraftEntity implements Item {

	private final ItemStack stack;

	CraftItem(CraftWorld world, Location location, ItemStack stack) {
		super(world, EntityType.DROPPED_ITEM, location, 0.25, 0.25);
		this.stack = stack;
	}

	@Override
	public ItemStack getItemStack() {
		return stack.clone();
	}
}
