// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.craftbukkit.v1_14_R1;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionAttachmentInfo;
import org.bukkit.plugin.Plugin;

public class CraftPlayer extends CraftEntity implements Player {

	private final String name;
	private final CraftPlayerInventory inventory = new CraftPlayerInventory(this);
	private final Map<String, Boolean> permissions = new LinkedHashMap<>();
	/** The messages sent to this player, in order. */
	public final List<String> messages = new ArrayList<>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean op;
	private InventoryView openView;

	CraftPlayer(CraftWorld world, String name) {
		super(world, EntityType.PLAYER, new Location(world, 0.5, 64, 0.5), 0.6, 1.8);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
	}

	@Override
	public Location getEyeLocation() {
		return getLocation().add(0, 1.62, 0);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		return inventory.getItemInMainHand();
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public void setOp(boolean op) {
		this.op = op;
	}

	@Override
	public boolean hasPermission(String name) {
		// An unset permission gives op here, unlike Bukkit, which uses the default that a plug-in
		// declares for that permission (true, false, op or not op) and falls back to op only for
		// an undeclared one.
		return permissions.getOrDefault(name, op);
	}

	@Override
	public Set<PermissionAttachmentInfo> getEffectivePermissions() {
		Map<String, Boolean> values = new LinkedHashMap<>();
		if (op) {
			for (Permission permission : Bukkit.getServer().getPluginManager().getPermissions()) {
				values.put(permission.getName(), true);
			}
		}
		values.putAll(permissions);
		Set<PermissionAttachmentInfo> effective = new LinkedHashSet<>();
		values.forEach((permission, value) -> effective.add(new PermissionAttachmentInfo(permission, value)));
		return effective;
	}

	@Override
	public void addAttachment(Plugin plugin, String name, boolean value) {
		permissions.put(name, value);
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		return openView = new InventoryView(inventory, this, ((CraftInventory) inventory).title);
	}

	@Override
	public InventoryView getOpenInventory() {
		return openView;
	}

	@Override
	public void closeInventory() {
		openView = null;
	}

	/** Only sounds on the client, so nothing here changes. */
	@Override
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}
}
