/*
 * Turns right-clicks on blocks into ore-crop planting or a custom crafting screen, using Bukkit's
 * PlayerInteractEvent. Material names differ between server versions, so small private helpers
 * pick the right material from the version string returned by OreCrops.version(). onClickBlock
 * looks at farmland or a crafting table, and at the named, lored item in the main hand. A match on
 * farmland uses up one held item through OreCrops.getFunctions() and passes a crop type and
 * location to OreCrops.getCrop().buildCrop. A match on a crafting table opens CustomCrafting
 * instead.
 */
package com.beltadex.listeners;

import com.beltadex.OreCrops;
import com.beltadex.crops.CropType;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class PlaceListener implements Listener {
	
	/**
	 * Material.valueOf looks up the enum constant by its string name, so only the name for the
	 * running version is resolved; a name the server lacks would throw IllegalArgumentException.
	 */
	private Material soil() {
		if(OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")) {
			return Material.valueOf("FARMLAND");
		}else {
			return Material.valueOf("SOIL");
		}
	}
	
	private Material seeds() {
		if(OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")) {
			return Material.valueOf("WHEAT_SEEDS");
		}else {
			return Material.valueOf("SEEDS");
		}
	}
	
	private Material warts() {
		if(OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")) {
			return Material.valueOf("NETHER_WART");
		}else {
			return Material.valueOf("NETHER_STALK");
		}
	}
	
	/**
	 * Three cases here, unlike the two in the other helpers: "1_14", "1_13", and everything else.
	 */
	private Material lapis() {
		if(OreCrops.version().contains("1_14")) {
			return Material.valueOf("BLUE_DYE");
		}else if(OreCrops.version().contains("1_13")){
			return Material.valueOf("LIGHT_BLUE_DYE");
		}else {
			return Material.valueOf("INK_SACK");
		}
	}
	
	/**
	 * The nugget branch also covers "1_12"; all other versions get the seed material.
	 */
	private Material iron() {
		if(OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13") || OreCrops.version().contains("1_12")) {
			return Material.valueOf("IRON_NUGGET");
		}else {
			return Material.valueOf("PUMPKIN_SEEDS");
		}
	}
	
	private Material table() {
		if(OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")) {
			return Material.valueOf("CRAFTING_TABLE");
		}else {
			return Material.valueOf("WORKBENCH");
		}
	}
	
	@EventHandler
	public void onClickBlock(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		Block b = e.getClickedBlock();
		// Versions 1_9 to 1_14 fire this event once per hand, so the real hand is read from the
		// event; older versions have a single hand and are treated as HAND.
		EquipmentSlot s; if(OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13") || OreCrops.version().contains("1_12") || OreCrops.version().contains("1_11") || OreCrops.version().contains("1_10") || OreCrops.version().contains("1_9")) { s = e.getHand(); } else { s = EquipmentSlot.HAND; }
		ItemStack hand; if(OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13") || OreCrops.version().contains("1_12") || OreCrops.version().contains("1_11") || OreCrops.version().contains("1_10") || OreCrops.version().contains("1_9")) { hand = p.getInventory().getItemInMainHand(); } else { hand = p.getItemInHand(); }
		try {
			// Keeps only the main-hand firing, so one click is not handled twice.
			if(s.equals(EquipmentSlot.HAND)) {
				if(e.getAction() == Action.RIGHT_CLICK_BLOCK) {
					// A plot needs farmland, air directly above it, and no entity within the small
					// box around the probe point. For a block at (10, 64, 20) the probe is (10.5,
					// 63.5, 20.5): centred horizontally, half a block below the block's origin.
					if(b.getType() == soil() && b.getLocation().add(0.0, 1.0, 0.0).getBlock().getType() == Material.AIR && b.getLocation().getWorld().getNearbyEntities(b.getLocation().add(0.5, -0.5, 0.5), 0.1, 0.01, 0.1).size() < 1){
						Material mat = hand.getType();
						// Each of the seven checks is a separate if, not an else-if; the display
						// name is matched by substring. Emerald and coal cancel the event before
						// the lore check, so a named item without lore is still stopped from its
						// normal use.
						if(mat == this.seeds() && hand.getItemMeta().getDisplayName().contains("Emerald Shards")) {
							e.setCancelled(true);
							if(hand.getItemMeta().hasLore()) {
								// One item is taken from the hand before the crop is built at the
								// same probe point that was checked for entities.
								OreCrops.getFunctions().subItemInHand(p);
								OreCrops.getCrop().buildCrop(CropType.EMERALD, b.getLocation().add(0.5, -0.5, 0.5), e.getPlayer());
							}
						}
						if(mat == Material.MELON_SEEDS && hand.getItemMeta().getDisplayName().contains("Coal Dust")) {
							e.setCancelled(true);
							if(hand.getItemMeta().hasLore()) {
								OreCrops.getFunctions().subItemInHand(p);
								OreCrops.getCrop().buildCrop(CropType.COAL, b.getLocation().add(0.5, -0.5, 0.5), e.getPlayer());
							}
						}
						// From here on the event is cancelled only inside the lore branch, after
						// the crop is built, so a named item without lore keeps its normal use.
						if(mat == this.iron() && hand.getItemMeta().getDisplayName().contains("Iron Seed")) {
							if(hand.getItemMeta().hasLore()) {
								OreCrops.getFunctions().subItemInHand(p);
								OreCrops.getCrop().buildCrop(CropType.IRON, b.getLocation().add(0.5, -0.5, 0.5), e.getPlayer());
								e.setCancelled(true);
							}
						}
						if(mat == Material.GOLD_NUGGET && hand.getItemMeta().getDisplayName().contains("Gold Seed")) {
							if(hand.getItemMeta().hasLore()) {
								OreCrops.getFunctions().subItemInHand(p);
								OreCrops.getCrop().buildCrop(CropType.GOLD, b.getLocation().add(0.5, -0.5, 0.5), e.getPlayer());
								e.setCancelled(true);
							}
						}
						if(mat == Material.PRISMARINE_CRYSTALS && hand.getItemMeta().getDisplayName().contains("Diamond Shards")) {
							if(hand.getItemMeta().hasLore()) {
								OreCrops.getFunctions().subItemInHand(p);
								OreCrops.getCrop().buildCrop(CropType.DIAMOND, b.getLocation().add(0.5, -0.5, 0.5), e.getPlayer());
								e.setCancelled(true);
							}
						}
						if(mat == this.warts() && hand.getItemMeta().getDisplayName().contains("Redstone Seeds")) {
							if(hand.getItemMeta().hasLore()) {
								OreCrops.getFunctions().subItemInHand(p);
								OreCrops.getCrop().buildCrop(CropType.REDSTONE, b.getLocation().add(0.5, -0.5, 0.5), e.getPlayer());
								e.setCancelled(true);
							}
						}
						if(mat == this.lapis() && hand.getItemMeta().getDisplayName().contains("Lapis Lazuli Powder")) {
							if(hand.getItemMeta().hasLore()) {
								OreCrops.getFunctions().subItemInHand(p);
								OreCrops.getCrop().buildCrop(CropType.LAPIS_LAZULI, b.getLocation().add(0.5, -0.5, 0.5), e.getPlayer());
								e.setCancelled(true);
							}
						}
					}else {
						// Reached when the clicked block is not a free farmland plot.
						if(b.getType() == this.table()) {
							// The config switch is read only on 1_13 and 1_14; on other versions a
							// matching item always opens the custom crafting screen.
							if(OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")) {
								if(OreCrops.getInstance().getConfig().getBoolean("crafting.usecustomcrafting")) {
									if(hand.hasItemMeta() && hand.getItemMeta().hasLore()) {
										String name = hand.getItemMeta().getDisplayName();
										// This list holds the same seven names as the planting
										// checks; a new crop type must be added both here and
										// below.
										if(name.contains("Iron Seed") || name.contains("Coal Dust") || name.contains("Gold Seed") || name.contains("Diamond Shards") || name.contains("Emerald Shards") || name.contains("Redstone Seeds") || name.contains("Lapis Lazuli Powder")) {
											e.setCancelled(true);
											CustomCrafting.openCraftingInv(p);
										}
									}
								}
							}else {
								if(hand.hasItemMeta() && hand.getItemMeta().hasLore()) {
									String name = hand.getItemMeta().getDisplayName();
									if(name.contains("Iron Seed") || name.contains("Coal Dust") || name.contains("Gold Seed") || name.contains("Diamond Shards") || name.contains("Emerald Shards") || name.contains("Redstone Seeds") || name.contains("Lapis Lazuli Powder")) {
										e.setCancelled(true);
										CustomCrafting.openCraftingInv(p);
									}
								}
							}
						}
					}
				}
			}
		}catch(Exception ex) {}
	}

}
