// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.craftbukkit.v1_14_R1;

import java.util.HashMap;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

/** Slots that hold stacks; a stack whose amount is 0 or less is an empty slot. */
public class CraftInventory implements Inventory {

	/**
	 * Every item stacks to 64 in this stub, unlike Bukkit, where adding items caps each stack at
	 * its material's own maximum, such as 1 for a tool or 16 for an ender pearl.
	 */
	private static final int MAX_STACK = 64;

	private final InventoryHolder holder;
	private final ItemStack[] slots;
	final String title;

	CraftInventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.slots = new ItemStack[size];
		this.title = title;
	}

	@Override
	public int getSize() {
		return slots.length;
	}

	@Override
	public InventoryHolder getHolder() {
		return holder;
	}

	@Override
	public ItemStack getItem(int index) {
		ItemStack item = slots[index];
		return item == null || item.getAmount() <= 0 ? null : item;
	}

	@Override
	public void setItem(int index, ItemStack item) {
		slots[index] = item;
	}

	@Override
	public ItemStack[] getContents() {
		ItemStack[] contents = new ItemStack[slots.length];
		for (int i = 0; i < slots.length; i++) {
			contents[i] = getItem(i);
		}
		return contents;
	}

	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int rest = items[i].getAmount();
			// The first pass tops up similar stacks, the second fills empty slots.
			for (int pass = 0; pass < 2; pass++) {
				for (int slot = 0; slot < slots.length && rest > 0; slot++) {
					ItemStack held = getItem(slot);
					if (pass == 0 ? held != null && held.isSimilar(items[i]) : held == null) {
						if (held == null) {
							slots[slot] = held = items[i].clone();
							held.setAmount(0);
						}
						int added = Math.min(rest, MAX_STACK - held.getAmount());
						held.setAmount(held.getAmount() + added);
						rest -= added;
					}
				}
			}
			if (rest > 0) {
				left.put(i, withAmount(items[i], rest));
			}
		}
		return left;
	}

	@Override
	public HashMap<Integer, ItemStack> removeItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < items.length; i++) {
			int rest = items[i].getAmount();
			for (int slot = 0; slot < slots.length && rest > 0; slot++) {
				ItemStack held = getItem(slot);
				if (held != null && held.isSimilar(items[i])) {
					int taken = Math.min(rest, held.getAmount());
					held.setAmount(held.getAmount() - taken);
					rest -= taken;
				}
			}
			if (rest > 0) {
				left.put(i, withAmount(items[i], rest));
			}
		}
		return left;
	}

	private static ItemStack withAmount(ItemStack item, int amount) {
		ItemStack copy = item.clone();
		copy.setAmount(amount);
		return copy;
	}
}
