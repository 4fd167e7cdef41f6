// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.EquipmentSlot;

/** A click on a block, or a trample (Action.PHYSICAL, with no hand). */
public class PlayerInteractEvent extends PlayerEvent implements Cancellable {

	private final Action action;
	private final Block clicked;
	private final EquipmentSlot hand;

	public PlayerInteractEvent(Player player, Action action, Block clicked, EquipmentSlot hand) {
		super(player);
		this.action = action;
		this.clicked = clicked;
		this.hand = hand;
	}

	public Action getAction() {
		return action;
	}

	public Block getClickedBlock() {
		return clicked;
	}

	public EquipmentSlot getHand() {
		return hand;
	}
}
