/*
 * Keeps crop records in step with the world by calling removeCrop on OreCrops.getCrop() whenever
 * the soil under a crop, or an armor stand showing one, is broken, trampled, blown up or moved by
 * a piston. It also cancels block placement onto soil where a stand already stands. Every soil
 * check compares against soil(), which picks the material name from the server version string.
 * Most locations are shifted by 0.5 on x and z to reach a block's centre.
 */
package com.beltadex.listeners;

import com.beltadex.OreCrops;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.material.PistonBaseMaterial;

public class BreakCropEvents implements Listener {

    /**
     * The block is looked up by name because 1.13 and 1.14 call it FARMLAND and older versions
     * call it SOIL; Material.valueOf throws for a name the running server lacks, so only the
     * matching name is asked for.
     */
    private Material soil() {
        if(OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")){
            return Material.valueOf("FARMLAND");
        }else{
            return Material.valueOf("SOIL");
        }
    }

    @EventHandler
    public void onBreakSoil(BlockBreakEvent e) {
        if (e.getBlock().getType() == soil()) {
            OreCrops.getCrop().removeCrop(e.getBlock().getLocation().add(0.5, 0, 0.5));
        }
    }

    @EventHandler
    public void onTrampleSoil(PlayerInteractEvent e) {
        // PHYSICAL actions cover stepping on blocks, which is how farmland gets trampled.
        if (e.getAction() == Action.PHYSICAL) {
            if (e.getClickedBlock().getType() == soil()) {
                // Trampling looks for the crop half a block lower than a broken soil block does.
                OreCrops.getCrop().removeCrop(e.getClickedBlock().getLocation().add(0.5, -0.5, 0.5));
            }
        }
    }

    @EventHandler
    public void onExplosion(EntityExplodeEvent e) {
        // Every armor stand in a box reaching 4 blocks each way from the blast has removeCrop
        // called at its own location, whatever its name.
        for (Entity ent : e.getLocation().getWorld().getNearbyEntities(e.getLocation(), 4, 4, 4)) {
            if (ent instanceof ArmorStand) {
                OreCrops.getCrop().removeCrop(ent.getLocation());
            }
        }
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        if (e.getBlockAgainst().getType() == soil()) {
            // The box is centred half a block below the new block; a block placed at y 65 on soil
            // at y 64 checks y 64.0 to 65.0, and 0.4 each way from the block centre on x and z.
            // Any armor stand found there cancels the placement.
            for (Entity ent : e.getBlock().getWorld().getNearbyEntities(e.getBlock().getLocation().add(0.5, -0.5, 0.5), 0.4, 0.5, 0.4)) {
                if (ent.getType() == EntityType.ARMOR_STAND) {
                    e.setCancelled(true);
                }
            }
        }

    }

    @EventHandler
    public void onPistonPush(BlockPistonExtendEvent e) {
        PistonBaseMaterial p = (PistonBaseMaterial) e.getBlock().getState().getData();
        BlockFace targetFace = p.getFacing();

        // head ends one block out from the piston in its facing direction, centred on x and z and
        // 1.5 lower for sideways pistons; a south-facing piston at (10, 64, 10) gives (10.5, 62.5,
        // 11.5).
        Location head = e.getBlock().getLocation();
        if (targetFace == BlockFace.SOUTH) {
            head.add(0.5, -1.5, 1.5);
        }
        if (targetFace == BlockFace.EAST) {
            head.add(1.5, -1.5, 0.5);
        }
        if (targetFace == BlockFace.WEST) {
            head.add(-0.5, -1.5, 0.5);
        }
        if (targetFace == BlockFace.NORTH) {
            head.add(0.5, -1.5, -0.5);
        }
        if (targetFace == BlockFace.DOWN) {
            head.add(0.5, -2.5, 0.5);
        }
        if (targetFace == BlockFace.UP) {
            head.add(0.5, 1.5, 0.5);
        }
        // An armor stand within 0.4 of head makes removeCrop run at head itself, not at the
        // stand's location.
        if (head.getWorld().getNearbyEntities(head, 0.4, 0.4, 0.4).size() > 0) {
            for (Entity ent : head.getWorld().getNearbyEntities(head, 0.4, 0.4, 0.4)) {
                if (ent.getType() == EntityType.ARMOR_STAND) {
                    OreCrops.getCrop().removeCrop(head);

                }
            }
        }

        for (Block block : e.getBlocks()) {
            if (block.getType() == soil()) {
                OreCrops.getCrop().removeCrop(block.getLocation().add(0.5, -0.5, 0.5));

            }

            // Each pushed block gets the same facing offset as head, so the spot one block past it
            // in the push direction is searched for a stand.
            Location check = block.getLocation();
            if (targetFace == BlockFace.SOUTH) {
                check.add(0.5, -1.5, 1.5);
            }
            if (targetFace == BlockFace.EAST) {
                check.add(1.5, -1.5, 0.5);
            }
            if (targetFace == BlockFace.WEST) {
                check.add(-0.5, -1.5, 0.5);
            }
            if (targetFace == BlockFace.NORTH) {
                check.add(0.5, -1.5, -0.5);
            }
            if (targetFace == BlockFace.DOWN) {
                check.add(0.5, -2.5, 0.5);
            }
            if (targetFace == BlockFace.UP) {
                check.add(0.5, 1.5, 0.5);
            }
            if (check.getWorld().getNearbyEntities(check, 0.4, 0.4, 0.4).size() > 0) {
                for (Entity ent : check.getWorld().getNearbyEntities(check, 0.4, 0.4, 0.4)) {
                    if (ent.getType() == EntityType.ARMOR_STAND) {
                        OreCrops.getCrop().removeCrop(check);
                    }
                }
            }

        }

    }

    @EventHandler
    public void onPistonPull(BlockPistonRetractEvent e) {
        // Retraction clears crops only for pulled soil blocks; no armor stands are searched here.
        for (Block block : e.getBlocks()) {
            if (block.getType() == soil()) {
                OreCrops.getCrop().removeCrop(block.getLocation().add(0.5, -0.5, 0.5));
            }
        }

    }

}
