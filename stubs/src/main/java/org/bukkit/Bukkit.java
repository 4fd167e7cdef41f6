// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	/** Set by the server when it starts; a test that starts a new server replaces it. */
	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Player getPlayerExact(String name) {
		return server.getPlayerExact(name);
	}

	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return server.createInventory(owner, size, title);
	}
}
