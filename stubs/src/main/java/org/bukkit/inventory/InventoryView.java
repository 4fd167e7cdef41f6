// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

/** An open inventory: its top inventory above the player's own. */
public class InventoryView {

	private final Inventory top;
	private final HumanEntity player;
	private final String title;

	public InventoryView(Inventory top, HumanEntity player, String title) {
		this.top = top;
		this.player = player;
		this.title = title;
	}

	public Inventory getTopInventory() {
		return top;
	}

	public HumanEntity getPlayer() {
		return player;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int rawSlot) {
		return rawSlot < top.getSize() ? top.getItem(rawSlot) : player.getInventory().getItem(rawSlot - top.getSize());
	}
}
