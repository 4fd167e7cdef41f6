// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {

	World getWorld();

	Location getLocation();

	Material getType();

	void setType(Material type);

	BlockState getState();
}
