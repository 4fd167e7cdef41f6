// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {

	int getSize();

	InventoryHolder getHolder();

	/** The stack that the slot holds, not a copy; null for an empty slot. */
	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	ItemStack[] getContents();

	/** Fills similar stacks up to 64, then empty slots; gives what did not fit, by argument index. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	/** Takes each amount from similar stacks; gives what was not found, by argument index. */
	HashMap<Integer, ItemStack> removeItem(ItemStack... items);
}
