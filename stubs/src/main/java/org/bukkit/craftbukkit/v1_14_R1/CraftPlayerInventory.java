// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.craftbukkit.v1_14_R1;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** 36 slots; slot 0 is the held one. */
public class CraftPlayerInventory extends CraftInventory implements PlayerInventory {

	CraftPlayerInventory(CraftPlayer player) {
		super(player, 36, "Inventory");
	}

	@Override
	public ItemStack getItemInMainHand() {
		ItemStack held = getItem(0);
		return held != null ? held : new ItemStack(Material.AIR);
	}
}
