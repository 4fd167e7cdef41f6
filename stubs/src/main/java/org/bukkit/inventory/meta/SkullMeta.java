// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.inventory.meta;

/** A player head's meta; the server keeps the head's texture in it. */
public interface SkullMeta extends ItemMeta {
}
