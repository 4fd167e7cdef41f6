// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta extends Cloneable {

	boolean hasDisplayName();

	/** "" when no name is set. */
	String getDisplayName();

	void setDisplayName(String name);

	boolean hasLore();

	List<String> getLore();

	void setLore(List<String> lore);

	ItemMeta clone();
}
