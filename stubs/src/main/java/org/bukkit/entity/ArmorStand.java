// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ArmorStand extends Entity {

	ItemStack getHelmet();

	void setHelmet(ItemStack item);

	boolean isVisible();

	void setVisible(boolean visible);

	/** A marker's bounding box has no size. */
	void setMarker(boolean marker);

	void setCanPickupItems(boolean pickup);
}
