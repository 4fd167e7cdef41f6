// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;

public class BlockPlaceEvent extends BlockEvent implements Cancellable {

	private final Block against;

	public BlockPlaceEvent(Block placed, Block against) {
		super(placed);
		this.against = against;
	}

	public Block getBlockAgainst() {
		return against;
	}
}
