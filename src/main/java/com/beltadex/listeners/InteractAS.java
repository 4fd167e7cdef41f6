/*
 * Ties crop armor stands to player actions. Hitting a stand whose name contains "Crop" removes its
 * crop. Right-clicking one can add bone-meal time to its timer and, when the crop reports the
 * state "adult", remove it and build it again for the player. Both right-click features are
 * switched by booleans in the plugin config. On join, for players on 1.12 to 1.14 servers, stacks
 * of certain named seed and powder items are set to amount zero.
 */
package com.beltadex.listeners;

import com.beltadex.OreCrops;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.ArmorStand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

// This listener is used to interact with the Armorstands
public class InteractAS implements Listener {

    @EventHandler
    public void hitArmorStand(EntityDamageByEntityEvent e) {
        if (e.getEntity() instanceof ArmorStand) {
            // Only stands whose name contains "Crop" remove a crop. The event keeps the cancel
            // state that other listeners gave it.
            if (e.getEntity().getName().contains("Crop")) {
                OreCrops.getCrop().removeCrop(e.getEntity().getLocation());
            }
        }
    }

    @EventHandler
    public void clickArmorStand(PlayerInteractAtEntityEvent e) {
        if (e.getRightClicked() instanceof ArmorStand) {
            if (e.getRightClicked().getName().contains("Crop")) {
                // Cancelled before either feature runs, so the click never reaches the stand's own
                // interaction, even when both features are off.
                e.setCancelled(true);

                if (OreCrops.getInstance().getConfig().getBoolean("general.canusebonemeal")) {
                    if (OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")) {
                        if (e.getPlayer().getInventory().getItemInMainHand().getType() == Material.valueOf("BONE_MEAL")) {
                            // A negative configured bonus falls back to 60. A missing key reads as
                            // 0 and adds nothing.
                            int bonusTime = OreCrops.getInstance().getConfig().getInt("general.bonemealbonus");
                            if (bonusTime < 0) {
                                bonusTime = 60;
                            }
                            try {
                                // The bonus is added to the timer stored under the stand's UUID.
                                // subItemInHand runs only after that update succeeds, so a thrown
                                // exception leaves the bone meal in hand.
                                OreCrops.getTimer().setTimer(e.getRightClicked().getUniqueId(), OreCrops.getTimer().getTimer(e.getRightClicked().getUniqueId()) + bonusTime);
                                OreCrops.getFunctions().subItemInHand(e.getPlayer());
                                e.getRightClicked().getWorld().playEffect(e.getRightClicked().getLocation().add(0, 1.5, 0), Effect.VILLAGER_PLANT_GROW, 5);
                            } catch (Exception ex) {
                                e.setCancelled(true);
                            }
                        }

                    } else {
                        // Older versions have no BONE_MEAL material, so bone meal is matched as
                        // INK_SACK with durability 15. Before 1.9 there is only one hand.
                        if (e.getPlayer().getItemInHand().getType() == Material.valueOf("INK_SACK") && e.getPlayer().getItemInHand().getDurability() == 15) {
                            int bonusTime = OreCrops.getInstance().getConfig().getInt("general.bonemealbonus");

                            if (bonusTime < 0) {
                                bonusTime = 60;
                            }

                            try {

                                OreCrops.getTimer().setTimer(e.getRightClicked().getUniqueId(), OreCrops.getTimer().getTimer(e.getRightClicked().getUniqueId()) + bonusTime);
                                OreCrops.getFunctions().subItemInHand(e.getPlayer());
                                if (OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")) {
                                    e.getRightClicked().getWorld().spawnParticle(Particle.valueOf("FIREWORKS_SPARK"), e.getRightClicked().getLocation().add(0, 1.5, 0), 5, 0.5, 0.5, 0.5);

                                } else {
                                    e.getRightClicked().getWorld().spawnParticle(Particle.valueOf("VILLAGER_HAPPY"), e.getRightClicked().getLocation().add(0, 1.5, 0), 5, 0.5, 0.5, 0.5);

                                }


                            } catch (Exception ex) {
                                e.setCancelled(true);
                            }

                        }

                    }
                }
                // Harvest by right click
                if (OreCrops.getInstance().getConfig().getBoolean("general.canharvestbyrightclick")) {
                    // The state must equal "adult" exactly. The crop is removed and then built
                    // again at the same location, with the stand's crop type and the clicking
                    // player.
                    if (OreCrops.getFunctions().getCropState(e.getRightClicked()).equals("adult")) {
                        OreCrops.getCrop().removeCrop(e.getRightClicked().getLocation());
                        OreCrops.getCrop().buildCrop(OreCrops.getFunctions().getCropType(e.getRightClicked()), e.getRightClicked().getLocation(), e.getPlayer());
                    }
                }
            }
        }
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Only 1.12, 1.13 and 1.14 are scanned. Stacks are matched by display-name text plus
        // material, and only stacks with item meta and lore are looked at.
        if (OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13") || OreCrops.version().contains("1_12")) {
            for (ItemStack items : e.getPlayer().getInventory().getContents()) {
                if (items != null && items.getType() != Material.AIR) {
                    if (items.hasItemMeta()) {
                        if (items.getItemMeta().hasLore()) {
                            if (items.getItemMeta().getDisplayName().contains("Iron Seed")) {
                                if (items.getType() == Material.valueOf("PUMPKIN_SEEDS")) {
                                    items.setAmount(0);
                                }
                            }
                            // The lapis powder check runs on 1.14 alone.
                            if (OreCrops.version().contains("1_14")) {
                                if (items.getItemMeta().getDisplayName().contains("Lapis Lazuli Powder")) {
                                    if (items.getType() == Material.valueOf("LIGHT_BLUE_DYE")) {
                                        items.setAmount(0);
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}
