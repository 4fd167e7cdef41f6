/*
 * Builds two 27-slot menus for turning crop seeds back into ore items and handles clicks in them.
 * openCraftingInv shows seven ore items. Clicking one calls openSpecificInv, which offers that
 * item in amounts 1, 7, 14, 28 and 64. Clicking an amount calls buyStuff, which spends nine seeds
 * of the matching CropType per item and drops the items at the player. Menus are recognised only
 * by title text and size, and the barrier in slot 26 closes the first menu but returns from the
 * second to the first. Item and sound names differ by server version, so they are chosen from
 * OreCrops.version() and looked up by name.
 */
package com.beltadex.listeners;

import com.beltadex.OreCrops;
import com.beltadex.crops.CropType;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CustomCrafting implements Listener {

    /**
     * Older versions have no per-colour pane material, so the colour is given as the data value
     * instead.
     */
    private static ItemStack glassPane() {
        if (OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")) {
            return new ItemStack(Material.valueOf("BLACK_STAINED_GLASS_PANE"), 1);
        }
        return new ItemStack(Material.valueOf("STAINED_GLASS_PANE"), 1, (short) 15);
    }

    /**
     * Same split as glassPane: on older versions lapis is INK_SACK with data value 4.
     */
    private static ItemStack lapis() {
        if (OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")) {
            return new ItemStack(Material.valueOf("LAPIS_LAZULI"), 1);
        }
        return new ItemStack(Material.valueOf("INK_SACK"), 1, (short) 4);
    }

    // Make the inventory for the custom right click menu and cancel for the exit
    public static void openCraftingInv(Player p) {
        final ItemStack filler = glassPane();
        ItemMeta im = filler.getItemMeta();
        // A single space as the display name hides the pane's default item name on hover.
        im.setDisplayName(" ");
        filler.setItemMeta(im);

        ItemStack cancel = new ItemStack(Material.BARRIER);
        ItemMeta cancelIM = cancel.getItemMeta();
        cancelIM.setDisplayName("§cGo Back");
        cancel.setItemMeta(cancelIM);

        // Slots 0–9 and 17–25 hold filler, 10–16 the seven ore items and 26 the barrier. The
        // holder is null, so invClick's Player-holder check does not skip clicks here.
        Inventory inv = Bukkit.createInventory(null, 27, "§8Seed Crafting Menu");
        for (int i = 0; i < 10; i++)
            inv.setItem(i, filler);

        for (int i = 17; i < 26; i++)
            inv.setItem(i, filler);

        inv.setItem(10, new ItemStack(Material.COAL));
        inv.setItem(11, new ItemStack(Material.IRON_INGOT));
        inv.setItem(12, new ItemStack(Material.GOLD_INGOT));
        inv.setItem(13, new ItemStack(Material.DIAMOND));
        inv.setItem(14, new ItemStack(Material.EMERALD));
        inv.setItem(15, new ItemStack(Material.REDSTONE));
        inv.setItem(16, lapis());
        inv.setItem(26, new ItemStack(cancel));
        p.openInventory(inv);

    }

    // Opens the menu to pick how many of the selected item to craft
    public void openSpecificInv(Player p, Material mat) {
        final ItemStack filler = glassPane();
        ItemMeta im = filler.getItemMeta();
        im.setDisplayName(" ");
        filler.setItemMeta(im);

        ItemStack cancel = new ItemStack(Material.BARRIER);
        ItemMeta cancelIM = cancel.getItemMeta();
        cancelIM.setDisplayName("§cGo Back");
        cancel.setItemMeta(cancelIM);

        // Slots 0–10 and 16–25 hold filler, and 11–15 hold the chosen item. The clicked stack's
        // amount becomes the number of items crafted, so the amounts cost 9, 63, 126, 252 and 576
        // seeds.
        Inventory inv = Bukkit.createInventory(null, 27, "§8Select Amount");
        for (int i = 0; i < 11; i++)
            inv.setItem(i, filler);

        for (int i = 16; i < 26; i++)
            inv.setItem(i, filler);

        // Where INK_SACK is not a Material name, valueOf throws and the catch builds the same
        // plain stacks as the else branch. Where it is, lapis stacks keep data value 4 so they
        // match the lapis item from the first menu.
        try {
            if (mat == Material.valueOf("INK_SACK")) {
                inv.setItem(11, new ItemStack(mat, 1, (short) 4));
                inv.setItem(12, new ItemStack(mat, 7, (short) 4));
                inv.setItem(13, new ItemStack(mat, 14, (short) 4));
                inv.setItem(14, new ItemStack(mat, 28, (short) 4));
                inv.setItem(15, new ItemStack(mat, 64, (short) 4));
                inv.setItem(26, new ItemStack(cancel));
            } else {
                inv.setItem(11, new ItemStack(mat, 1));
                inv.setItem(12, new ItemStack(mat, 7));
                inv.setItem(13, new ItemStack(mat, 14));
                inv.setItem(14, new ItemStack(mat, 28));
                inv.setItem(15, new ItemStack(mat, 64));
                inv.setItem(26, new ItemStack(cancel));

            }
        } catch (Exception ex) {
            inv.setItem(11, new ItemStack(mat, 1));
            inv.setItem(12, new ItemStack(mat, 7));
            inv.setItem(13, new ItemStack(mat, 14));
            inv.setItem(14, new ItemStack(mat, 28));
            inv.setItem(15, new ItemStack(mat, 64));
            inv.setItem(26, new ItemStack(cancel));
        }
        p.openInventory(inv);

    }

    @EventHandler
    public void invClick(InventoryClickEvent e) {
        // Specific to top inventory
        if (e.getCurrentItem() == null || e.getInventory().getHolder() instanceof Player) {
            return;
        }
        // Seed Crafting Menu inventory -------------------------------------
        if (e.getView().getTitle().contains("Seed Crafting Menu") && e.getInventory().getSize() == 27) {
            e.setCancelled(true);

            if (e.getCurrentItem().getType() == Material.COAL) {
                openSpecificInv((Player) e.getWhoClicked(), Material.COAL);
            }
            if (e.getCurrentItem().getType() == Material.IRON_INGOT) {
                openSpecificInv((Player) e.getWhoClicked(), Material.IRON_INGOT);
            }
            if (e.getCurrentItem().getType() == Material.GOLD_INGOT) {
                openSpecificInv((Player) e.getWhoClicked(), Material.GOLD_INGOT);
            }
            if (e.getCurrentItem().getType() == Material.DIAMOND) {
                openSpecificInv((Player) e.getWhoClicked(), Material.DIAMOND);
            }
            if (e.getCurrentItem().getType() == Material.EMERALD) {
                openSpecificInv((Player) e.getWhoClicked(), Material.EMERALD);
            }
            if (e.getCurrentItem().getType() == Material.REDSTONE) {
                openSpecificInv((Player) e.getWhoClicked(), Material.REDSTONE);
            }

            // In this menu the barrier closes the inventory; in the amount menu it goes back here
            // instead.
            if (e.getCurrentItem().getType() == Material.BARRIER) {
                e.getWhoClicked().closeInventory();
            }

            // The version is checked before valueOf, so only the lapis name the running server has
            // is looked up; the other name would throw.
            if (OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")) {
                if (e.getCurrentItem().getType() == Material.valueOf("LAPIS_LAZULI")) {
                    openSpecificInv((Player) e.getWhoClicked(), Material.valueOf("LAPIS_LAZULI"));
                }
            } else {
                if (e.getCurrentItem().getType() == Material.valueOf("INK_SACK")) {
                    openSpecificInv((Player) e.getWhoClicked(), Material.valueOf("INK_SACK"));
                }
            }
        }
        // Select Amount inventory -------------------------------------
        if (e.getView().getTitle().contains("Select Amount") && e.getInventory().getSize() == 27) {
            e.setCancelled(true);
            Player p = (Player) e.getWhoClicked();
            // The clicked stack's amount is the number of items to craft. The CropType passed
            // decides which seed is spent; on older versions lapis arrives as INK_SACK and still
            // maps to CropType.LAPIS_LAZULI.
            ItemStack clicked = e.getCurrentItem();

            if (e.getCurrentItem().getType() == Material.COAL) {
                buyStuff(p, clicked, Material.COAL, CropType.COAL, "Coal");
            }
            if (e.getCurrentItem().getType() == Material.IRON_INGOT) {
                buyStuff(p, clicked, Material.IRON_INGOT, CropType.IRON, "Iron");
            }
            if (e.getCurrentItem().getType() == Material.GOLD_INGOT) {
                buyStuff(p, clicked, Material.GOLD_INGOT, CropType.GOLD, "Gold");
            }
            if (e.getCurrentItem().getType() == Material.DIAMOND) {
                buyStuff(p, clicked, Material.DIAMOND, CropType.DIAMOND, "Diamond");
            }
            if (e.getCurrentItem().getType() == Material.EMERALD) {
                buyStuff(p, clicked, Material.EMERALD, CropType.EMERALD, "Emerald");
            }
            if (e.getCurrentItem().getType() == Material.REDSTONE) {
                buyStuff(p, clicked, Material.REDSTONE, CropType.REDSTONE, "Redstone");
            }
            if (e.getCurrentItem().getType() == Material.BARRIER) {
                openCraftingInv((Player) e.getWhoClicked());
            }
            if (OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")) {
                if (e.getCurrentItem().getType() == Material.valueOf("LAPIS_LAZULI")) {
                    buyStuff(p, clicked, Material.valueOf("LAPIS_LAZULI"), CropType.LAPIS_LAZULI, "Lapis Lazuli");
                }

            } else {
                if (e.getCurrentItem().getType() == Material.valueOf("INK_SACK")) {
                    buyStuff(p, clicked, Material.valueOf("INK_SACK"), CropType.LAPIS_LAZULI, "Lapis Lazuli");
                }
            }
        }
    }

    public void buyStuff(Player p, ItemStack clicked, Material mat, CropType cropType, String label) {
        // Counts only stacks of this crop type's seed, the same items that are removed below.
        int seedCount = 0;
        for (ItemStack items : p.getInventory().getContents()) {
            if (items != null && items.getType() != Material.AIR) {
                if (items.hasItemMeta()) {
                    if (items.isSimilar(OreCrops.getSeeds().getSeed(cropType, 1))) {
                        seedCount += items.getAmount();
                    }
                }
            }
        }
        // seedCount / 9 is integer division, so Math.floor changes nothing and leftover seeds
        // below a full nine are ignored. With 30 seeds, 30 / 9 = 3, enough for the 1 stack but not
        // the 7 stack, which needs 63.
        if (clicked.getAmount() <= Math.floor(seedCount / 9)) {
            // Seeds are removed one per call, amount × 9 calls in all; crafting 7 makes 63
            // removeItem calls, each matching a one-seed stack from getSeed.
            for (int i = 0; i < (clicked.getAmount() * 9); i++) {
                p.getInventory().removeItem(OreCrops.getSeeds().getSeed(cropType, 1));
            }
            // Crafted items are dropped at the player's location rather than added to the
            // inventory.
            if (OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")) {
                p.getWorld().dropItemNaturally(p.getLocation(), new ItemStack(mat, clicked.getAmount()));
            } else if (mat.name().equals("INK_SACK")) {
                // Data value 4 marks the ink sack as lapis lazuli
                p.getWorld().dropItemNaturally(p.getLocation(), new ItemStack(mat, clicked.getAmount(), (short) 4));
            } else {
                p.getWorld().dropItemNaturally(p.getLocation(), new ItemStack(mat, clicked.getAmount()));
            }
            // Only 1.8 uses the old sound name; every other version asks for ENTITY_CHICKEN_EGG.
            if (OreCrops.version().contains("1_8")) {
                p.playSound(p.getLocation(), Sound.valueOf("CHICKEN_EGG_POP"), 1.0f, 1.0f);
            } else {
                p.playSound(p.getLocation(), Sound.valueOf("ENTITY_CHICKEN_EGG"), 1.0f, 1.0f);
            }

        } else {
            // When the check fails no seeds are taken, and the player gets this message after the
            // plugin prefix.
            p.sendMessage(OreCrops.getPrefix() + "§cYou do not have enough seeds to Craft this amount.");
        }
    }
}
