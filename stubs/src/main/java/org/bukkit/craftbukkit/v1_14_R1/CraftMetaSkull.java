// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.craftbukkit.v1_14_R1;

import org.bukkit.inventory.meta.SkullMeta;

import com.mojang.authlib.GameProfile;

/** A player head's meta: the head's texture is the skin of its profile. */
public class CraftMetaSkull extends CraftMetaItem implements SkullMeta {

	private GameProfile profile;
}
