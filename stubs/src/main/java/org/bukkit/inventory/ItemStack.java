// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_14_R1.CraftMetaItem;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {

	private final Material type;
	private int amount;
	private final short durability;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	/** A copy of the stack. */
	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount, stack.durability);
		setItemMeta(stack.meta);
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	/** A copy; null for AIR. */
	public ItemMeta getItemMeta() {
		return type == Material.AIR ? null : meta != null ? meta.clone() : CraftMetaItem.of(type);
	}

	/** Stores a copy. */
	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	/** True once a name or lore is set. */
	public boolean hasItemMeta() {
		return meta != null && (meta.hasDisplayName() || meta.hasLore());
	}

	/** Compares all but the amount. */
	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && durability == other.durability && Objects.equals(getItemMeta(), other.getItemMeta());
	}

	@Override
	public ItemStack clone() {
		return new ItemStack(this);
	}
}
