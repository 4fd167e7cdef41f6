/*
 * Drives the plug-in's /orecrops command, its tab completion, recipe registration, seed crafting
 * menu and join-time item cleanup through a server from ServerFixture. Assertions read player
 * messages, inventories, console output and dropped items. Each test calls start on the temporary
 * folder first, because every ServerFixture helper works on the server and plug-in that start last
 * set. Players come from join holding one permission, and commands go through dispatchCommand
 * either as a player or as the console sender.
 */
package com.beltadex;

import static com.beltadex.ServerFixture.call;
import static com.beltadex.ServerFixture.console;
import static com.beltadex.ServerFixture.crop;
import static com.beltadex.ServerFixture.crops;
import static com.beltadex.ServerFixture.drops;
import static com.beltadex.ServerFixture.join;
import static com.beltadex.ServerFixture.named;
import static com.beltadex.ServerFixture.rightClick;
import static com.beltadex.ServerFixture.seed;
import static com.beltadex.ServerFixture.block;
import static com.beltadex.ServerFixture.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltadex.crops.CropType;
import com.beltadex.crops.Timer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_14_R1.CraftPlayer;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {

    /**
     * Every give error message ends with this grey usage line, after the prefix, the red error
     * text, a colon and a line break.
     */
    private static final String USAGE = "§7Use /OreCrops give <CropType> <Amount> [player]";

    /**
     * JUnit gives each test method a new empty directory, and start uses it as the server root, so
     * config.yml and crops.yml never carry over between tests.
     */
    @TempDir
    File folder;

    /**
     * getContents returns null for empty slots, and these are filtered out, so an untouched
     * inventory gives an empty list; stacks keep slot order.
     */
    private static List<ItemStack> items(CraftPlayer player) {
        return Arrays.stream(player.getInventory().getContents()).filter(Objects::nonNull).collect(Collectors.toList());
    }

    /**
     * Only slot 0 is checked. isSimilar ignores stack size, so the amount needs its own assertion.
     */
    private static void assertSeeds(CraftPlayer player, CropType type, int amount) {
        ItemStack seeds = player.getInventory().getItem(0);
        assertTrue(seeds.isSimilar(seed(type, 1)));
        assertEquals(amount, seeds.getAmount());
    }

    /**
     * Newest chat message the player received; List.get(-1) throws if none has arrived yet.
     */
    private static String last(CraftPlayer player) {
        return player.messages.get(player.messages.size() - 1);
    }

    /**
     * Registration order is kept, and the recipe test depends on it because it reads recipes by
     * index.
     */
    private static List<Recipe> recipes(CraftServer server) {
        List<Recipe> recipes = new ArrayList<>();
        server.recipeIterator().forEachRemaining(recipes::add);
        return recipes;
    }

    @Test
    void giveHandsOutSeedsToTheSenderOrANamedPlayer() throws Exception {
        CraftServer server = start(folder);
        CraftPlayer steve = join("Steve", "orecrops.give");
        CraftPlayer alex = join("Alex", "orecrops.limit.vip");
        // Lowercase crop name with no player name, so the seeds go to the sender.
        server.dispatchCommand(steve, "orecrops give coal 5");
        assertSeeds(steve, CropType.COAL, 5);
        ItemStack coal = steve.getInventory().getItem(0);
        assertEquals(Material.MELON_SEEDS, coal.getType());
        assertEquals("§fCoal Dust", coal.getItemMeta().getDisplayName());
        assertEquals(List.of("§7Plant on Farmland to grow into a Crop.", "§7Or use to Craft in a 3x3 Crafting Grid."), coal.getItemMeta().getLore());

        // Crop and player names match regardless of case ("Diamond", "Lapis_Lazuli", "alex"). The
        // console sender can also give to a named player.
        server.dispatchCommand(steve, "orecrops give Diamond 3 Alex");
        assertSeeds(alex, CropType.DIAMOND, 3);
        server.dispatchCommand(server.getConsoleSender(), "orecrops give Lapis_Lazuli 2 alex");
        // Alex's slot 0 already holds diamond seeds, so the lapis seeds land in slot 1.
        assertTrue(alex.getInventory().getItem(1).isSimilar(seed(CropType.LAPIS_LAZULI, 1)));

        CraftPlayer all = join("All", "orecrops.give");
        // With "All" and no amount, one seed of every crop type arrives, each in its own slot,
        // which makes seven stacks.
        server.dispatchCommand(all, "orecrops give All");
        assertEquals(7, items(all).size());
        for (CropType type : CropType.values()) {
            assertTrue(items(all).stream().anyMatch(item -> item.isSimilar(seed(type, 1)) && item.getAmount() == 1));
        }
    }

    @Test
    void giveReportsEachErrorToItsSender() throws Exception {
        CraftServer server = start(folder);
        CraftPlayer steve = join("Steve", "orecrops.give");
        // Map.of has no fixed iteration order, so each case is checked against the newest message
        // right after its own dispatch rather than by position.
        Map<String, String> errors = Map.of("give", "No CropType specified", "give Coal", "No Amount specified", "give Coal five",
                "Amount is not a number", "give Wood 1", "Invalid CropType", "give Coal 1 Steve more", "Too many arguments",
                "give Coal 1 Nobody", "Player could not be found");
        errors.forEach((args, error) -> {
            server.dispatchCommand(steve, "orecrops " + args);
            assertEquals(OreCrops.getPrefix() + "§c" + error + ":\n" + USAGE, last(steve));
        });
        // None of the failing commands may hand out an item.
        assertEquals(List.of(), items(steve));

        // The console has no inventory, so give without a player name is an error for it, and the
        // console copy of the text has no colour codes.
        server.dispatchCommand(server.getConsoleSender(), "orecrops give Coal 5");
        assertTrue(console().contains("[OreCrops] No Player specified:\nUse /OreCrops give"));
        // Alex holds only the clearlag permission, so give is refused with exactly one message and
        // no item.
        CraftPlayer alex = join("Alex", "orecrops.clearlag");
        server.dispatchCommand(alex, "orecrops give Coal 5");
        assertEquals(List.of(OreCrops.getPrefix() + "§cYou don't have permission to use this command!"), alex.messages);
        assertEquals(List.of(), items(alex));
    }

    @Test
    void clearlagRemovesAllCropsOrThoseOfOnePlayer() throws Exception {
        CraftServer server = start(folder);
        CraftPlayer alex = join("Alex", "orecrops.limit.vip");
        CraftPlayer steve = join("Steve", "orecrops.limit.vip");
        // Steve needs clearlag on top of his limit permission, so a second attachment grants it.
        steve.addAttachment(ServerFixture.plugin, "orecrops.clearlag", true);
        // Three crops at x 0, 2 and 4; Alex owns two of them.
        crop(alex, CropType.COAL, 0);
        crop(alex, CropType.IRON, 2);
        crop(steve, CropType.GOLD, 4);
        // Clearing by owner removes only Alex's two stands, and the sender and the owner receive
        // the same report.
        server.dispatchCommand(steve, "orecrops clearlag Alex");
        String removed = OreCrops.getPrefix() + "§7Removed: §a2 Armorstands§7 with Owner: §aAlex§7.";
        assertEquals(removed, last(steve));
        assertEquals(removed, last(alex));
        assertEquals(List.of("Crop_Gold"), crops().stream().map(crop -> crop.getName()).collect(Collectors.toList()));

        // Without a name every remaining stand goes, here only Steve's gold crop, counted as 1.
        // Alex is not the sender but still gets the report, and the console gets an uncoloured
        // copy.
        server.dispatchCommand(server.getConsoleSender(), "orecrops clearlag");
        assertEquals(OreCrops.getPrefix() + "§7Removed: §a1 Armorstands§7.", last(alex));
        assertTrue(console().contains("[OreCrops] Removed: 1 Armorstands."));
        assertEquals(List.of(), crops());
        assertTrue(Timer.timer.isEmpty()); // so no removed crop is saved

        // Errors use the same layout as give's, followed by clearlag's own usage line.
        server.dispatchCommand(steve, "orecrops clearlag Nobody");
        assertTrue(last(steve).contains("Player could not be found:\n§7Use /OreCrops clearlag [player]"));
        server.dispatchCommand(steve, "orecrops clearlag Alex Steve");
        assertTrue(last(steve).contains("Too many arguments:\n§7Use /OreCrops clearlag [player]"));
        // Alex has only the limit permission and is refused.
        server.dispatchCommand(alex, "orecrops clearlag");
        assertTrue(last(alex).endsWith("§cYou don't have permission to use this command!"));
    }

    @Test
    void theHelpMenuAnswersNoOrAnUnknownSubcommand() throws Exception {
        CraftServer server = start(folder);
        CraftPlayer steve = join("Steve", "orecrops.give");
        // A bare command, help in mixed case and an unknown subcommand each print the help menu.
        for (String line : List.of("orecrops", "OreCrops help", "orecrops grow")) {
            server.dispatchCommand(steve, line);
        }
        // 15 messages in all, and index 10 holds the third menu's header, which fits five lines
        // per menu.
        assertEquals(15, steve.messages.size());
        assertEquals("§6======== " + OreCrops.getPrefix() + "§bHelp Menu §6========", steve.messages.get(10));
        server.dispatchCommand(server.getConsoleSender(), "orecrops help");
        assertTrue(console().contains("======== [OreCrops] Help Menu ========\n/OreCrops help - Shows this Menu."));
    }

    @Test
    void tabCompletionSuggestsTheSubcommandCropTypesAmountsAndPlayers() throws Exception {
        CraftServer server = start(folder);
        CraftPlayer steve = join("Steve", "orecrops.give");
        join("Alex", "orecrops.give");
        PluginCommand command = server.getPluginCommand("orecrops");
        // Subcommands are matched by prefix regardless of case, so "GI" gives "give".
        assertEquals(List.of("give"), command.tabComplete(steve, "orecrops", new String[] {"GI"}));
        assertEquals(List.of("Coal"), command.tabComplete(steve, "orecrops", new String[] {"give", "Co"}));
        // An empty amount argument gets the two suggestions 1 and 64.
        assertEquals(List.of("1", "64"), command.tabComplete(steve, "orecrops", new String[] {"give", "Coal", ""}));
        // The player argument is filtered by name prefix regardless of case. An empty prefix, as
        // at 218, lists every online player in join order, even for a sender without the clearlag
        // permission.
        assertEquals(List.of("Alex"), command.tabComplete(steve, "orecrops", new String[] {"give", "Coal", "1", "a"}));
        assertEquals(List.of("Steve", "Alex"), command.tabComplete(steve, "orecrops", new String[] {"clearlag", ""}));
    }

    @Test
    void onEnableRegistersTheCraftingRecipesThatTheConfigSwitchesOn() throws Exception {
        CraftServer server = start(folder);
        List<Recipe> recipes = recipes(server);
        // The default config gives twelve recipes: five shaped nine-seed recipes first, then seven
        // shapeless ore-to-seed ones.
        assertEquals(12, recipes.size());
        // Only these five types have a shaped recipe. The result material is looked up by the
        // type's enum name, so each of these names must also be a Material constant.
        CropType[] nines = {CropType.COAL, CropType.DIAMOND, CropType.EMERALD, CropType.REDSTONE, CropType.LAPIS_LAZULI};
        for (int i = 0; i < nines.length; i++) {
            ShapedRecipe recipe = (ShapedRecipe) recipes.get(i);
            assertEquals(Material.valueOf(nines[i].name()), recipe.getResult().getType());
            assertEquals(List.of("aaa", "aaa", "aaa"), List.of(recipe.getShape()));
            // The shape key 'a' stands for the plug-in's seed item, including its name and lore.
            assertTrue(recipe.getIngredientMap().get('a').isSimilar(seed(nines[i], 1)));
        }
        Material[] ores = {Material.COAL_ORE, Material.IRON_ORE, Material.GOLD_ORE, Material.DIAMOND_ORE, Material.EMERALD_ORE, Material.REDSTONE_ORE,
                Material.LAPIS_ORE};
        CropType[] seeds = {CropType.COAL, CropType.IRON, CropType.GOLD, CropType.DIAMOND, CropType.EMERALD, CropType.REDSTONE, CropType.LAPIS_LAZULI};
        for (int i = 0; i < ores.length; i++) {
            // Shapeless recipes follow the shaped ones, hence the offset of nines.length.
            ShapelessRecipe recipe = (ShapelessRecipe) recipes.get(nines.length + i);
            assertEquals(ores[i], recipe.getIngredientList().get(0).getType());
            assertTrue(recipe.getResult().isSimilar(seed(seeds[i], 1)));
            // With the default config, one ore gives one seed.
            assertEquals(1, recipe.getResult().getAmount());
        }
        ShapelessRecipe other = new ShapelessRecipe(new ItemStack(Material.GOLD_NUGGET, 9)); // another plug-in's
        other.addIngredient(Material.GOLD_INGOT);
        server.addRecipe(other);
        // Disable and enable must remove and re-add only this plug-in's recipes. The total becomes
        // 13, and the other plug-in's recipe, added earlier, comes first.
        server.disablePlugin(ServerFixture.plugin);
        server.enablePlugin(ServerFixture.plugin);
        recipes = recipes(server);
        assertEquals(13, recipes.size());
        assertEquals(other, recipes.get(0));

        // usecustomcrafting on with useseedcrafting off registers no recipe. Each extra start uses
        // its own subfolder so the earlier config.yml is not reused.
        assertEquals(List.of(), recipes(start(new File(folder, "off"), "crafting:", "  usecustomcrafting: true", "  useseedcrafting: false")));
        // A negative amount is logged as an error but still used, so the first shapeless result
        // holds -2.
        recipes = recipes(start(new File(folder, "negative"), "crafting:", "  seedcraftingamount: -2"));
        assertTrue(console().contains("Error at Crafting Amount"));
        assertEquals(-2, recipes.get(nines.length).getResult().getAmount());
    }

    @Test
    void theSeedCraftingMenuTradesNineSeedsForEachOre() throws Exception {
        // Custom crafting makes a right-click on a crafting table open the seed crafting menu.
        start(folder, "crafting:", "  usecustomcrafting: true");
        // A lored stack whose name resembles a seed's shows that the menu counts only real seed
        // items.
        ItemStack stone = named(Material.STONE, "§fDiamond Stone", "§7Lored, but no seed");
        stone.setAmount(52);
        CraftPlayer alex = join("Alex", "orecrops.give", seed(CropType.DIAMOND, 20), stone);
        rightClick(alex, block(0, 64, 0, Material.CRAFTING_TABLE));
        assertEquals("§8Seed Crafting Menu", alex.getOpenInventory().getTitle());
        // Clicking slot 13 opens the amount menu for the type that is crafted next, diamond here.
        // The click is cancelled so the menu's items stay in place.
        assertTrue(call(new InventoryClickEvent(alex.getOpenInventory(), 13)).isCancelled());
        assertEquals("§8Select Amount", alex.getOpenInventory().getTitle());

        // Slot 11 trades nine seeds for one ore: 20 seeds become 11, and one diamond drops at the
        // player's height.
        assertTrue(call(new InventoryClickEvent(alex.getOpenInventory(), 11)).isCancelled());
        assertSeeds(alex, CropType.DIAMOND, 11);
        assertEquals(Material.DIAMOND, drops().get(0).getItemStack().getType());
        assertEquals(1, drops().get(0).getItemStack().getAmount());
        assertEquals(alex.getLocation().getY(), drops().get(0).getLocation().getY());

        // Slot 12 asks for an amount the remaining 11 seeds cannot cover, so no seed is taken, a
        // message explains why, and no second drop appears.
        call(new InventoryClickEvent(alex.getOpenInventory(), 12));
        assertSeeds(alex, CropType.DIAMOND, 11);
        assertEquals(OreCrops.getPrefix() + "§cYou do not have enough seeds to Craft this amount.", last(alex));
        assertEquals(1, drops().size());

        // Slot 26 goes back one level: from the amount menu to the type menu, and from the type
        // menu it closes the inventory.
        call(new InventoryClickEvent(alex.getOpenInventory(), 26));
        assertEquals("§8Seed Crafting Menu", alex.getOpenInventory().getTitle());
        call(new InventoryClickEvent(alex.getOpenInventory(), 26));
        assertNull(alex.getOpenInventory());
    }

    @Test
    void joiningDropsOutdatedIronAndLapisSeeds() throws Exception {
        start(folder);
        String[] lore = {"§7Plant on Farmland to grow into a Crop."};
        ItemStack iron = seed(CropType.IRON, 1);
        ItemStack plain = new ItemStack(Material.PUMPKIN_SEEDS, 4);
        // Five stacks: an iron seed on pumpkin seeds, a lapis seed on light blue dye, a current
        // iron seed, plain pumpkin seeds, and a blue dye named like lapis but without lore.
        CraftPlayer alex = join("Alex", "orecrops.give", named(Material.PUMPKIN_SEEDS, "§fIron Seed", lore),
                named(Material.LIGHT_BLUE_DYE, "§fLapis Lazuli Powder", lore), iron, plain, named(Material.BLUE_DYE, "§fLapis Lazuli Powder"));
        // Only the two lored stacks with outdated materials leave the inventory. The current seed,
        // the plain seeds and the unlored dye stay, in their original order.
        List<ItemStack> kept = items(alex);
        assertEquals(3, kept.size());
        assertTrue(kept.get(0).isSimilar(iron));
        assertTrue(kept.get(1).isSimilar(plain));
        assertEquals(Material.BLUE_DYE, kept.get(2).getType());
    }
}
