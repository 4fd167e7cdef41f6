// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;

public class BlockPistonRetractEvent extends BlockPistonEvent {

	public BlockPistonRetractEvent(Block piston, List<Block> blocks) {
		super(piston, blocks);
	}
}
