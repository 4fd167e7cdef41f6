// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.craftbukkit.v1_14_R1;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {

	private String displayName;
	private List<String> lore;

	/** The empty meta of an item of this type: a CraftMetaSkull for a player head. */
	public static ItemMeta of(Material type) {
		return type == Material.PLAYER_HEAD ? new CraftMetaSkull() : new CraftMetaItem();
	}

	@Override
	public boolean hasDisplayName() {
		return displayName != null;
	}

	@Override
	public String getDisplayName() {
		return displayName == null ? "" : displayName;
	}

	@Override
	public void setDisplayName(String name) {
		displayName = name;
	}

	@Override
	public boolean hasLore() {
		return lore != null && !lore.isEmpty();
	}

	@Override
	public List<String> getLore() {
		return lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public void setLore(List<String> lore) {
		this.lore = lore == null ? null : new ArrayList<>(lore);
	}

	@Override
	public CraftMetaItem clone() {
		try {
			CraftMetaItem copy = (CraftMetaItem) super.clone();
			copy.setLore(lore);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Only the name and lore are compared, so two heads with different profiles count as equal
	 * here, unlike a 1.14 server, whose skull meta compares the profile too.
	 */
	@Override
	public boolean equals(Object other) {
		return other != null && other.getClass() == getClass() && Objects.equals(displayName, ((CraftMetaItem) other).displayName)
				&& Objects.equals(lore, ((CraftMetaItem) other).lore);
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayName, lore);
	}
}
