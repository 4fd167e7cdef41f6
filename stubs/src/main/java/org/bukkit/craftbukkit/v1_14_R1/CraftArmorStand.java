// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.craftbukkit.v1_14_R1;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public class CraftArmorStand extends CraftEntity implements ArmorStand {

	private static final double WIDTH = 0.5, HEIGHT = 1.975;

	private ItemStack helmet;
	private boolean visible = true, canPickupItems;

	CraftArmorStand(CraftWorld world, Location location) {
		super(world, EntityType.ARMOR_STAND, location, WIDTH, HEIGHT);
	}

	@Override
	public ItemStack getHelmet() {
		return helmet == null ? null : helmet.clone();
	}

	@Override
	public void setHelmet(ItemStack item) {
		helmet = item == null ? null : item.clone();
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	@Override
	public void setMarker(boolean marker) {
		width = marker ? 0 : WIDTH;
		height = marker ? 0 : HEIGHT;
	}

	@Override
	public void setCanPickupItems(boolean pickup) {
		canPickupItems = pickup;
	}
}
