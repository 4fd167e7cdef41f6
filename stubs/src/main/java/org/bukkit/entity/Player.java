// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.permissions.PermissionAttachmentInfo;
import org.bukkit.plugin.Plugin;

public interface Player extends HumanEntity {

	String getDisplayName();

	Location getEyeLocation();

	boolean isOp();

	void setOp(boolean op);

	/** True for a granted permission, else for an op. */
	boolean hasPermission(String name);

	/** The granted permissions and, for an op, each one that the plug-in manager holds. */
	Set<PermissionAttachmentInfo> getEffectivePermissions();

	void addAttachment(Plugin plugin, String name, boolean value);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
