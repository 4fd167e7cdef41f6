/*
 * Builds the item stacks handed out as seeds for each ore crop type, each with a base material, a
 * display name and a fixed two-line lore. Both getSeed overloads run the same switch; the second
 * passes the requested stack size to the ItemStack constructor, and the first leaves it at one.
 * For several crop types the base material depends on the server version string from
 * OreCrops.version(), tested with substring checks, and those material names are looked up with
 * Material.valueOf at run time. Crop types with no case give null.
 */
package com.beltadex.crops;

import com.beltadex.OreCrops;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds no state but the lore list, so one instance can serve any number of calls.
 */
public class Seeds {

    /**
     * Every item built below gets this same list object on its ItemMeta. Arrays.asList returns a
     * fixed-size list, so adding to or removing from it throws UnsupportedOperationException.
     */
    List<String> lore = Arrays.asList("§7Plant on Farmland to grow into a Crop.", "§7Or use to Craft in a 3x3 Crafting Grid.");

    /**
     * Each branch creates the stack, takes its ItemMeta, sets name and lore on that meta, and
     * writes it back with setItemMeta; the name and lore reach the stack only through that last
     * call. A null ct throws NullPointerException at the switch, and a type with no case returns
     * null, so callers must handle null.
     */
    public ItemStack getSeed(CropType ct)
    {
        switch(ct)
        {
            case IRON:
                // Any version string containing 1_14, 1_13 or 1_12 gets the nugget material; any
                // other string, for example one containing only 1_8, takes the else branch. The
                // tests are substring matches, not exact comparisons.
                if(OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13") || OreCrops.version().contains("1_12")) {
                    // Material.valueOf resolves the name at run time. If the running server's
                    // Material enum has no constant of that name it throws
                    // IllegalArgumentException, so each name must exist on every version that
                    // reaches its branch.
                    ItemStack seedsI = new ItemStack(Material.valueOf("IRON_NUGGET"));
                    ItemMeta seedsIMeta = seedsI.getItemMeta();
                    seedsIMeta.setDisplayName("§fIron Seed");
                    seedsIMeta.setLore(lore);
                    seedsI.setItemMeta(seedsIMeta);
                    return seedsI;
                } else {
                    ItemStack seedsI = new ItemStack(Material.valueOf("PUMPKIN_SEEDS"));
                    ItemMeta seedsIMeta = seedsI.getItemMeta();
                    seedsIMeta.setDisplayName("§fIron Seed");
                    seedsIMeta.setLore(lore);
                    seedsI.setItemMeta(seedsIMeta);
                    return seedsI;
                }
            case GOLD:
                // GOLD, COAL and DIAMOND use enum constants directly with no version check, so the
                // same material is used on every version.
                ItemStack seedsG = new ItemStack(Material.GOLD_NUGGET);
                ItemMeta seedsGMeta = seedsG.getItemMeta();
                seedsGMeta.setDisplayName("§fGold Seed");
                seedsGMeta.setLore(lore);
                seedsG.setItemMeta(seedsGMeta);
                return seedsG;
            case COAL:
                ItemStack seeds = new ItemStack(Material.MELON_SEEDS);
                ItemMeta seedsMeta = seeds.getItemMeta();
                seedsMeta.setDisplayName("§fCoal Dust");
                seedsMeta.setLore(lore);
                seeds.setItemMeta(seedsMeta);
                return seeds;
            case REDSTONE:
                // Only 1_14 and 1_13 take the first name here, unlike IRON, which also admits
                // 1_12; a 1_12 string falls to the else branch.
                if(OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")) {
                    ItemStack seedsR = new ItemStack(Material.valueOf("NETHER_WART"));
                    ItemMeta seedsRMeta = seedsR.getItemMeta();
                    seedsRMeta.setDisplayName("§fRedstone Seeds");
                    seedsRMeta.setLore(lore);
                    seedsR.setItemMeta(seedsRMeta);
                    return seedsR;
                } else {
                    ItemStack seedsR = new ItemStack(Material.valueOf("NETHER_STALK"));
                    ItemMeta seedsRMeta = seedsR.getItemMeta();
                    seedsRMeta.setDisplayName("§fRedstone Seeds");
                    seedsRMeta.setLore(lore);
                    seedsR.setItemMeta(seedsRMeta);
                    return seedsR;
                }
            case LAPIS_LAZULI:
                // A three-way choice: 1_14 is tested first, then 1_13, then everything else. The
                // order matters only for a string containing both substrings, and then 1_14 wins.
                if(OreCrops.version().contains("1_14")) {
                    ItemStack seedsL = new ItemStack(Material.valueOf("BLUE_DYE"));
                    ItemMeta seedsLMeta = seedsL.getItemMeta();
                    seedsLMeta.setDisplayName("§fLapis Lazuli Powder");
                    seedsLMeta.setLore(lore);
                    seedsL.setItemMeta(seedsLMeta);
                    return seedsL;
                } else if(OreCrops.version().contains("1_13")) {
                    ItemStack seedsL = new ItemStack(Material.valueOf("LIGHT_BLUE_DYE"));
                    ItemMeta seedsLMeta = seedsL.getItemMeta();
                    seedsLMeta.setDisplayName("§fLapis Lazuli Powder");
                    seedsLMeta.setLore(lore);
                    seedsL.setItemMeta(seedsLMeta);
                    return seedsL;
                } else {
                    // The third argument is a damage value passed as a short. The other branches
                    // set only the material and amount.
                    ItemStack seedsL = new ItemStack(Material.valueOf("INK_SACK"), 1, (short)12);
                    ItemMeta seedsLMeta = seedsL.getItemMeta();
                    seedsLMeta.setDisplayName("§fLapis Lazuli Powder");
                    seedsLMeta.setLore(lore);
                    seedsL.setItemMeta(seedsLMeta);
                    return seedsL;
                }
            case DIAMOND:
                ItemStack seedsD = new ItemStack(Material.PRISMARINE_CRYSTALS);
                ItemMeta seedsDMeta = seedsD.getItemMeta();
                seedsDMeta.setDisplayName("§fDiamond Shards");
                seedsDMeta.setLore(lore);
                seedsD.setItemMeta(seedsDMeta);
                return seedsD;
            case EMERALD:
                // Uses the same version split as REDSTONE, so a 1_12 string takes the else branch
                // here too.
                if(OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")) {
                    ItemStack seedsE = new ItemStack(Material.valueOf("WHEAT_SEEDS"));
                    ItemMeta seedsEMeta = seedsE.getItemMeta();
                    seedsEMeta.setDisplayName("§fEmerald Shards");
                    seedsEMeta.setLore(lore);
                    seedsE.setItemMeta(seedsEMeta);
                    return seedsE;
                } else {
                    ItemStack seedsE = new ItemStack(Material.valueOf("SEEDS"));
                    ItemMeta seedsEMeta = seedsE.getItemMeta();
                    seedsEMeta.setDisplayName("§fEmerald Shards");
                    seedsEMeta.setLore(lore);
                    seedsE.setItemMeta(seedsEMeta);
                    return seedsE;
                }
            // Reached by any CropType constant without a case above. It leaves the switch, and the
            // method returns null.
            default:
                break;
        }
        return null;
    }

    /**
     * Maps types the same way as the one-argument overload, with count passed as the stack amount
     * to each constructor. The count is not checked here; for example getSeed(CropType.GOLD, 16)
     * gives a stack of 16 named Gold Seed. A change to names, lore or version checks must be made
     * in both overloads to keep them matching.
     */
    public ItemStack getSeed(CropType ct, int count)
    {
        switch(ct)
        {
            case IRON:
                if(OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13") || OreCrops.version().contains("1_12")) {
                    ItemStack seedsI = new ItemStack(Material.valueOf("IRON_NUGGET"), count);
                    ItemMeta seedsIMeta = seedsI.getItemMeta();
                    seedsIMeta.setDisplayName("§fIron Seed");
                    seedsIMeta.setLore(lore);
                    seedsI.setItemMeta(seedsIMeta);
                    return seedsI;
                } else {
                    ItemStack seedsI = new ItemStack(Material.valueOf("PUMPKIN_SEEDS"), count);
                    ItemMeta seedsIMeta = seedsI.getItemMeta();
                    seedsIMeta.setDisplayName("§fIron Seed");
                    seedsIMeta.setLore(lore);
                    seedsI.setItemMeta(seedsIMeta);
                    return seedsI;
                }
            case GOLD:
                ItemStack seedsG = new ItemStack(Material.GOLD_NUGGET, count);
                ItemMeta seedsGMeta = seedsG.getItemMeta();
                seedsGMeta.setDisplayName("§fGold Seed");
                seedsGMeta.setLore(lore);
                seedsG.setItemMeta(seedsGMeta);
                return seedsG;
            case COAL:
                ItemStack seeds = new ItemStack(Material.MELON_SEEDS, count);
                ItemMeta seedsMeta = seeds.getItemMeta();
                seedsMeta.setDisplayName("§fCoal Dust");
                seedsMeta.setLore(lore);
                seeds.setItemMeta(seedsMeta);
                return seeds;
            case REDSTONE:
                if(OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")) {
                    ItemStack seedsR = new ItemStack(Material.valueOf("NETHER_WART"), count);
                    ItemMeta seedsRMeta = seedsR.getItemMeta();
                    seedsRMeta.setDisplayName("§fRedstone Seeds");
                    seedsRMeta.setLore(lore);
                    seedsR.setItemMeta(seedsRMeta);
                    return seedsR;
                } else {
                    ItemStack seedsR = new ItemStack(Material.valueOf("NETHER_STALK"), count);
                    ItemMeta seedsRMeta = seedsR.getItemMeta();
                    seedsRMeta.setDisplayName("§fRedstone Seeds");
                    seedsRMeta.setLore(lore);
                    seedsR.setItemMeta(seedsRMeta);
                    return seedsR;
                }
            case LAPIS_LAZULI:
                if(OreCrops.version().contains("1_14")) {
                    ItemStack seedsL = new ItemStack(Material.valueOf("BLUE_DYE"), count);
                    ItemMeta seedsLMeta = seedsL.getItemMeta();
                    seedsLMeta.setDisplayName("§fLapis Lazuli Powder");
                    seedsLMeta.setLore(lore);
                    seedsL.setItemMeta(seedsLMeta);
                    return seedsL;
                } else if(OreCrops.version().contains("1_13")) {
                    ItemStack seedsL = new ItemStack(Material.valueOf("LIGHT_BLUE_DYE"), count);
                    ItemMeta seedsLMeta = seedsL.getItemMeta();
                    seedsLMeta.setDisplayName("§fLapis Lazuli Powder");
                    seedsLMeta.setLore(lore);
                    seedsL.setItemMeta(seedsLMeta);
                    return seedsL;
                } else {
                    // Here count replaces the fixed amount of 1 used in the other overload, while
                    // the damage value stays 12.
                    ItemStack seedsL = new ItemStack(Material.valueOf("INK_SACK"), count, (short)12);
                    ItemMeta seedsLMeta = seedsL.getItemMeta();
                    seedsLMeta.setDisplayName("§fLapis Lazuli Powder");
                    seedsLMeta.setLore(lore);
                    seedsL.setItemMeta(seedsLMeta);
                    return seedsL;
                }
            case DIAMOND:
                ItemStack seedsD = new ItemStack(Material.PRISMARINE_CRYSTALS, count);
                ItemMeta seedsDMeta = seedsD.getItemMeta();
                seedsDMeta.setDisplayName("§fDiamond Shards");
                seedsDMeta.setLore(lore);
                seedsD.setItemMeta(seedsDMeta);
                return seedsD;
            case EMERALD:
                if(OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")) {
                    ItemStack seedsE = new ItemStack(Material.valueOf("WHEAT_SEEDS"), count);
                    ItemMeta seedsEMeta = seedsE.getItemMeta();
                    seedsEMeta.setDisplayName("§fEmerald Shards");
                    seedsEMeta.setLore(lore);
                    seedsE.setItemMeta(seedsEMeta);
                    return seedsE;
                } else {
                    ItemStack seedsE = new ItemStack(Material.valueOf("SEEDS"), count);
                    ItemMeta seedsEMeta = seedsE.getItemMeta();
                    seedsEMeta.setDisplayName("§fEmerald Shards");
                    seedsEMeta.setLore(lore);
                    seedsE.setItemMeta(seedsEMeta);
                    return seedsE;
                }
            // As in the other overload, an unhandled type ends in a null return.
            default:
                break;
        }
        return null;
    }
}
