// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public abstract class BlockPistonEvent extends BlockEvent implements Cancellable {

	private final List<Block> blocks;

	protected BlockPistonEvent(Block piston, List<Block> blocks) {
		super(piston);
		this.blocks = blocks;
	}

	/** The blocks that the piston moves. */
	public List<Block> getBlocks() {
		return blocks;
	}
}
