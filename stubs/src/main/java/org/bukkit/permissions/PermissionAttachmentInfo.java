// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.permissions;

public class PermissionAttachmentInfo {

	private final String permission;

	public PermissionAttachmentInfo(String permission) {
		this.permission = permission;
	}

	public String getPermission() {
		return permission;
	}
}
