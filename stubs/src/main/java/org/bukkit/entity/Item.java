// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

/** A dropped item. */
public interface Item extends Entity {

	ItemStack getItemStack();
}
