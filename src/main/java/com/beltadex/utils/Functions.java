package com.beltadex.utils;

import com.beltadex.OreCrops;
import com.beltadex.crops.CropType;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.permissions.PermissionAttachmentInfo;

/**
 * Helpers shared by the commands. Crop armor stands are recognised by substrings of their names
 * and by metadata that has this plugin as its owning plugin.
 */
public class Functions {   //:::::::::::::::::::::::::::::::::::::::::::::::::::FUNCTION CLASS:::::::::::::::::::::::::::::::::

    //function to get the CropType of an ArmorStand Crop from its name (defaults to COAL)
    public CropType getCropType(Entity e) {
        // COAL is the result when no crop name appears in the entity name.
        CropType ct = CropType.COAL;

        // These are separate ifs, not else-if, so the last match wins. A name containing both
        // "Iron" and "Gold" gives GOLD.
        if (e.getName().contains("Coal")) {
            ct = CropType.COAL;
        } if (e.getName().contains("Diamond")) {
            ct = CropType.DIAMOND;
        } if (e.getName().contains("Emerald")) {
            ct = CropType.EMERALD;
        } if (e.getName().contains("Iron")) {
            ct = CropType.IRON;
        } if (e.getName().contains("Gold")) {
            ct = CropType.GOLD;
        } if (e.getName().contains("Redstone")) {
            ct = CropType.REDSTONE;
        } if (e.getName().contains("Lapis_Lazuli")) {
            ct = CropType.LAPIS_LAZULI;
        }

        return ct;
    }

    //function to subtract 1 amount from player
    public void subItemInHand(Player p) {

        // Players in creative mode keep their item.
        if (p.getGameMode() == GameMode.CREATIVE) {
            return;
        }

        ItemStack hand;

        //check if server is 1.9 or newer to use the main hand item
        if (OreCrops.version().contains("1_14")||OreCrops.version().contains("1_13")||OreCrops.version().contains("1_12")||OreCrops.version().contains("1_11")||OreCrops.version().contains("1_10")||OreCrops.version().contains("1_9")) {
            hand = p.getInventory().getItemInMainHand();
        } else {
            hand = p.getItemInHand();
        }

        //take 1 from item amount or remove item from hand if only one is left
        if (hand.getType() != null) {
            // An amount of 0 empties the slot instead of leaving a stack of zero.
            if (hand.getAmount() <= 1) {
                hand.setAmount(0);
            } else {
                hand.setAmount(hand.getAmount() - 1);
            }
        } else {
            p.sendMessage("Invalid Item");
        }
    }

    //function to set state of the ArmorStand Crop
    public void setCropState(Entity e, String state) {
        // All three state keys are cleared first, so an entity carries at most one state.
        // getCropState relies on this.
        if (e.hasMetadata("CropState_baby") || e.hasMetadata("CropState_teen") || e.hasMetadata("CropState_adult")) {
            if (e.hasMetadata("CropState_baby")) {
                e.removeMetadata("CropState_baby", OreCrops.getInstance());
            }
            if (e.hasMetadata("CropState_teen")) {
                e.removeMetadata("CropState_teen", OreCrops.getInstance());
            }
            if (e.hasMetadata("CropState_adult")) {
                e.removeMetadata("CropState_adult", OreCrops.getInstance());
            }
        }
        // The stored 0 is never read. Only the presence of the key marks the state.
        e.setMetadata(state, new FixedMetadataValue(OreCrops.getInstance(), 0));
    }

    //function to get state of the ArmorStand Crop
    public String getCropState(Entity e) {
        String state = "none";
        if (!e.hasMetadata("CropState_baby")&&!e.hasMetadata("CropState_teen")&&!e.hasMetadata("CropState_adult")) {
            state = "none";
        } else {
            // If several keys were present, adult beats teen and teen beats baby.
            if (e.hasMetadata("CropState_baby")) {
                state = "baby";
            }
            if (e.hasMetadata("CropState_teen")) {
                state = "teen";
            }
            if (e.hasMetadata("CropState_adult")) {
                state = "adult";
            }
        }

        return state;
    }

    //function to get the owner's uuid of an ArmorStand Crop
    public UUID getUUID(Entity e) {
        List<MetadataValue> values = e.getMetadata("Owner");
        for (MetadataValue value : values) {
            // Only the value set by this plugin counts; values under the same key from other
            // plugins are ignored. Returns null when there is none.
            if (value.getOwningPlugin() == OreCrops.getInstance()) {
                // UUID.fromString throws IllegalArgumentException if the stored string is not a
                // UUID.
                return UUID.fromString(value.asString());
            }
        }
        return null;
    }

    // function to return the Crop amount of a Player
    public int getCropAmount(Player p) {
        // Counts owned crop armor stands across all loaded worlds.
        int count = 0;
        for (World world : Bukkit.getServer().getWorlds()) {
            for (Entity all : world.getEntities()) {
                if (all instanceof ArmorStand && all.getName().contains("Crop")&&all.hasMetadata("Owner")) {

                    if (p.getUniqueId().equals(getUUID(all))) {
                        count++;
                    }

                }
            }
        }

        return count;
    }

    //function to return the limits from the config
    public int getMax(Player p) {

        //collect all permissions from the player
        for (PermissionAttachmentInfo perm : p.getEffectivePermissions()) {
            //check if permission is a granted limit permission
            if (perm.getValue() && perm.getPermission().startsWith("orecrops.limit.")) {
                // split takes a regex in which "." matches any character. For example,
                // "orecrops.limit.25" splits into "orecrops." and "25".
                String value[] = perm.getPermission().split("limit.");
                // If the limit section is missing, limit is null. The resulting exception is
                // caught below and reported as missing limit values.
                ConfigurationSection limit = OreCrops.getInstance().getConfig().getConfigurationSection("limit");
                try {
                    //collect all limit values
                    for (String key : limit.getKeys(false)) {
                        // Keys match case-insensitively. The first matching permission wins, and
                        // the effective permission set has no defined order.
                        if (key.equalsIgnoreCase(value[1])) {
                            //check if value is a number - return limit
                            if (isInt(limit.get(key).toString())) {
                                //check if number is higher than 999 - return 999
                                if (limit.getInt(key) > 999) {
                                    return 999;
                                } else {
                                    return limit.getInt(key);
                                }
                            } else {
                                Bukkit.getServer().getConsoleSender().sendMessage(OreCrops.getPrefix()+"§cLimit at §7"+key+" §cis not a number!");
                            }

                            //if the Player has all (*) permission - return 999
                        } else if (value[1].equalsIgnoreCase("*")) {
                            return 999;
                        }
                    }
                } catch (Exception e) {
                    Bukkit.getServer().getConsoleSender().sendMessage(OreCrops.getPrefix()+"§cNo limit values found in Config.");
                }
            }
        }

        //if no permission it returns 0
        return 0;
    }

    //function to check if string contains an int value
    public boolean isInt(String s) {
        // Accepts a leading sign. Rejects spaces, decimals and values outside int range. null also
        // returns false.
        try {
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

}
