// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.block;

import org.bukkit.material.MaterialData;

/** A copy of a block's data; update() writes it back to the block. */
public interface BlockState {

	MaterialData getData();

	void setData(MaterialData data);

	boolean update();
}
