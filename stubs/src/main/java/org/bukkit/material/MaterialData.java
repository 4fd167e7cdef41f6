// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.material;

import org.bukkit.Material;

public class MaterialData {

	private final Material type;

	public MaterialData(Material type) {
		this.type = type;
	}
}
