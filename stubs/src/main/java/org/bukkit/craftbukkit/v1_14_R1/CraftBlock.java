// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.craftbukkit.v1_14_R1;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.material.MaterialData;

/** A block position of a world, which keeps its type (AIR until set) and data. */
public class CraftBlock implements Block {

	private final CraftWorld world;
	private final int x, y, z;

	CraftBlock(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	private List<Integer> position() {
		return Arrays.asList(x, y, z);
	}

	@Override
	public World getWorld() {
		return world;
	}

	@Override
	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	@Override
	public Material getType() {
		return world.types.getOrDefault(position(), Material.AIR);
	}

	/** Sets the type and drops the block's data. */
	@Override
	public void setType(Material type) {
		world.types.put(position(), type);
		world.data.remove(position());
	}

	@Override
	public BlockState getState() {
		return new BlockState() {
			private MaterialData data = world.data.getOrDefault(position(), new MaterialData(getType()));

			@Override
			public MaterialData getData() {
				return data;
			}

			@Override
			public void setData(MaterialData data) {
				this.data = data;
			}

			@Override
			public boolean update() {
				world.data.put(position(), data);
				return true;
			}
		};
	}
}
