// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {

	/** The held stack (slot 0), not a copy; an AIR stack when the hand is empty. */
	ItemStack getItemInMainHand();
}
