// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class PistonBaseMaterial extends MaterialData {

	private BlockFace facing = BlockFace.UP;

	public PistonBaseMaterial(Material type) {
		super(type);
	}

	public void setFacingDirection(BlockFace face) {
		facing = face;
	}

	public BlockFace getFacing() {
		return facing;
	}
}
