/*
 * Exercises the crop life cycle. A seed planted on farmland becomes an invisible armour stand
 * wearing a head; the tests then cover per-player limits, growth stages, bone meal, harvest with
 * replanting, every way of breaking a crop, and saving and loading through crops.yml. Crops are
 * planted with ServerFixture.crop at distinct x values along a row of farmland at y 64, and grow
 * advances the timer by whole runs. Assertions read the world's armour stands and dropped items,
 * the static Timer.timer map from crop UUID to a count that starts at 1, and the plug-in's
 * Functions accessors.
 */
package com.beltadex;

import static com.beltadex.ServerFixture.block;
import static com.beltadex.ServerFixture.call;
import static com.beltadex.ServerFixture.console;
import static com.beltadex.ServerFixture.crop;
import static com.beltadex.ServerFixture.crops;
import static com.beltadex.ServerFixture.drops;
import static com.beltadex.ServerFixture.grow;
import static com.beltadex.ServerFixture.join;
import static com.beltadex.ServerFixture.piston;
import static com.beltadex.ServerFixture.read;
import static com.beltadex.ServerFixture.rightClick;
import static com.beltadex.ServerFixture.seed;
import static com.beltadex.ServerFixture.soil;
import static com.beltadex.ServerFixture.start;
import static com.beltadex.ServerFixture.texture;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.beltadex.crops.CropType;
import com.beltadex.crops.Timer;
import com.beltadex.utils.Functions;

import java.io.File;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_14_R1.CraftPlayer;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Item;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPistonRetractEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CropsTest {

    /** Short stages and a distinct, fixed drop count for each. */
    private static final String[] QUICK = {"general:", "  midstagetime: 2", "  fullgrowntime: 4", "  babystagedrops: 1", "  midstagedrops: 3",
            "  fullgrowndrops: 5", "  randomdropsbonus: 0"};
    /**
     * A newly planted crop's head must contain this text in its decoded texture JSON, checked by
     * substring.
     */
    private static final String BABY_HEAD = "ffcf698f77d6783ee072af7ca4e87757f713dc1c941a7e75583f2ea5165d57d";

    /**
     * A new root for each test; tests that start the server more than once use subfolders of it.
     */
    @TempDir
    File folder;

    /**
     * Read on each call rather than stored, so it always comes from the plug-in that start enabled
     * last.
     */
    private final Functions functions() {
        return OreCrops.getFunctions();
    }

    /**
     * The main hand is hotbar slot 0 unless changed, and that is where crop puts its seed.
     */
    private static int held(CraftPlayer player) {
        return player.getInventory().getItemInMainHand().getAmount();
    }

    /**
     * Sorted, so assertions do not depend on the order in which the world lists entities.
     */
    private static List<String> names() {
        return crops().stream().map(ArmorStand::getName).sorted().collect(Collectors.toList());
    }

    /** The crop is gone with its timer entry, and this many seeds of its type lie 1.5 above where it stood. */
    private static void assertBroken(ArmorStand crop, CropType type, int seeds) {
        assertFalse(crops().contains(crop));
        assertFalse(Timer.timer.containsKey(crop.getUniqueId()));
        List<Item> drops = drops();
        assertEquals(seeds, drops.size());
        for (Item drop : drops) {
            assertTrue(drop.getItemStack().isSimilar(seed(type, 1)));
            // The stand is at y 63.5 on soil at y 64, so its drops must appear at 65.0, the top of
            // the soil block.
            assertEquals(crop.getLocation().getY() + 1.5, drop.getLocation().getY());
            // Removing each checked drop stops a later assertBroken in the same test from counting
            // it again.
            drop.remove();
        }
    }

    @Test
    void plantingTakesOneSeedAndStandsAnOwnedBabyCropOnTheSoil() throws Exception {
        start(folder);
        CraftPlayer alex = join("Alex", "orecrops.limit.vip", seed(CropType.COAL, 3));
        Block soil = soil(0);
        // The click is cancelled, and one of the three seeds is used.
        assertTrue(rightClick(alex, soil).isCancelled());
        assertEquals(2, held(alex));
        ArmorStand crop = crops().get(0);
        assertEquals("Crop_Coal", crop.getName());
        // The stand is centred on the block at x+0.5 and z+0.5, and half a block below the soil's
        // y of 64.
        assertEquals(List.of(0.5, 63.5, 0.5), List.of(crop.getLocation().getX(), crop.getLocation().getY(), crop.getLocation().getZ()));
        assertFalse(crop.isVisible());
        assertTrue(texture(crop).contains(BABY_HEAD));
        assertEquals(alex.getUniqueId(), functions().getUUID(crop));
        assertEquals("baby", functions().getCropState(crop));
        // A new crop's timer starts at 1.
        assertEquals(1, Timer.timer.get(crop.getUniqueId()));

        // A second click on soil that already has a crop plants nothing and keeps the seed.
        rightClick(alex, soil);
        assertEquals(2, held(alex));
        assertEquals(1, crops().size());

        CraftPlayer steve = join("Steve", "orecrops.limit.vip", seed(CropType.LAPIS_LAZULI, 1));
        // In creative mode the seed is not used up: Steve still holds his one lapis seed while his
        // crop appears.
        steve.setGameMode(GameMode.CREATIVE);
        rightClick(steve, soil(2));
        assertEquals(1, held(steve));
        assertEquals(List.of("Crop_Coal", "Crop_Lapis_Lazuli"), names());

        // A click on stone that was already cancelled must stay cancelled after this plug-in's
        // handlers run.
        PlayerInteractEvent guarded = new PlayerInteractEvent(alex, Action.RIGHT_CLICK_BLOCK, block(5, 64, 0, Material.STONE), EquipmentSlot.HAND);
        guarded.setCancelled(true); // by a protection plug-in
        assertTrue(call(guarded).isCancelled());
    }

    @Test
    void aPlayerAtTheirLimitGetsAMessageAndNoCrop() throws Exception {
        start(folder);
        // Without any limit permission the limit is 0, so even the first crop is refused with a
        // message.
        CraftPlayer none = join("Nobody", "orecrops.give");
        crop(none, CropType.COAL, 0);
        assertEquals(List.of(), crops());
        assertTrue(none.messages.get(0).endsWith("§cMaximum amount of §70 Crops §creached!"));

        CraftPlayer alex = join("Alex", "orecrops.limit.default");
        // Six plantings at x 0, 2, …, 10 alternate iron and gold. The default limit of 5 lets five
        // stand and refuses the sixth with exactly one message.
        for (int i = 0; i < 6; i++) {
            crop(alex, i % 2 == 0 ? CropType.IRON : CropType.GOLD, 2 * i);
        }
        assertEquals(5, crops().size());
        assertEquals(List.of(OreCrops.getPrefix() + "§cMaximum amount of §75 Crops §creached!"), alex.messages);
        // The vip limit comes from config.yml, where it is 20.
        assertEquals(20, functions().getMax(join("Vip", "orecrops.limit.vip")));
        CraftPlayer denied = join("Denied", "orecrops.give");
        // With vip set to false by a second attachment, getMax returns 0.
        denied.addAttachment(ServerFixture.plugin, "orecrops.limit.vip", false);
        assertEquals(0, functions().getMax(denied));
    }

    @Test
    void theTimerTurnsCropsTeenThenAdultWithTheirTypesHeads() throws Exception {
        start(folder, QUICK);
        CraftPlayer alex = join("Alex", "orecrops.limit.vip");
        ArmorStand coal = crop(alex, CropType.COAL, 0);
        ArmorStand iron = crop(alex, CropType.IRON, 2);
        // With QUICK (midstagetime 2, fullgrowntime 4), one run leaves the crop a baby, the second
        // makes it teen, and four runs in total make it adult.
        grow(1);
        assertEquals("baby", functions().getCropState(coal));
        grow(1);
        assertEquals("teen", functions().getCropState(coal));
        // Each crop type has its own teen and adult heads, checked by substring in the decoded
        // texture.
        assertTrue(texture(coal).contains("649a9e4cc370bacefcb87b52c8714074a2d784c7c6249fd58366437be99fe0"));
        assertTrue(texture(iron).contains("2dcac8de902b1768aebfb1b4c2ea7d2339ac61d1bfd276b87281cdd32ef4a1"));
        grow(2);
        assertEquals("adult", functions().getCropState(iron));
        assertTrue(texture(coal).contains("1cd0f9c55113599ec83892312b7a39a4aaf773b2290e65cafa447f742c6a3a5"));
        assertTrue(texture(iron).contains("46b7f7ee927c13c25bcd7915baae15e6c9e91fdd52e6555054aee84357829c"));
        // Adult crops are taken out of the timer map.
        assertTrue(Timer.timer.isEmpty());
    }

    @Test
    void stagesThatDoNotGrowInOrderFallBackTo120And300Runs() throws Exception {
        // Equal stage times are rejected with a console error, and the stages fall back to 120 and
        // 300 runs. The crop is therefore still a baby after 119 runs and becomes teen on the
        // 120th.
        start(folder, "general:", "  midstagetime: 5", "  fullgrowntime: 5");
        ArmorStand crop = crop(join("Alex", "orecrops.limit.vip"), CropType.GOLD, 0);
        grow(119);
        assertTrue(console().contains("FullGrownTime must be greater than MidStageTime"));
        assertEquals("baby", functions().getCropState(crop));
        grow(1);
        assertEquals("teen", functions().getCropState(crop));
    }

    @Test
    void boneMealAddsItsBonusOnlyWhileItIsAllowed() throws Exception {
        // Runs once with bone meal allowed and once with it forbidden, each on its own server in a
        // subfolder named after the setting.
        for (String allowed : List.of("true", "false")) {
            start(new File(folder, allowed), "general:", "  canusebonemeal: " + allowed);
            CraftPlayer alex = join("Alex", "orecrops.limit.vip");
            ArmorStand crop = crop(alex, CropType.EMERALD, 0);
            alex.getInventory().setItem(0, new ItemStack(Material.BONE_MEAL, 2));
            // The click on the crop is cancelled either way. When bone meal is allowed, one bone
            // meal is used and the timer jumps from 1 to 61; when it is forbidden, both stay
            // unchanged.
            assertTrue(call(new PlayerInteractAtEntityEvent(alex, crop)).isCancelled());
            assertEquals(allowed.equals("true") ? 61 : 1, Timer.timer.get(crop.getUniqueId()));
            assertEquals(allowed.equals("true") ? 1 : 2, held(alex));
        }
    }

    @Test
    void rightClickingAnAdultCropHarvestsItAndReplantsTheSameType() throws Exception {
        start(folder, QUICK);
        CraftPlayer alex = join("Alex", "orecrops.limit.vip");
        ArmorStand crop = crop(alex, CropType.REDSTONE, 0);
        // Four runs make the crop adult under QUICK, so harvesting drops fullgrowndrops, 5 seeds.
        grow(4);
        call(new PlayerInteractAtEntityEvent(alex, crop));
        assertBroken(crop, CropType.REDSTONE, 5);
        // A new stand of the same type, height and owner takes the harvested one's place, with its
        // timer back at 1.
        ArmorStand replanted = crops().get(0);
        assertNotEquals(crop, replanted);
        assertEquals("Crop_Redstone", replanted.getName());
        assertEquals(crop.getLocation().getY(), replanted.getLocation().getY());
        assertEquals(alex.getUniqueId(), functions().getUUID(replanted));
        assertEquals(1, Timer.timer.get(replanted.getUniqueId()));
    }

    @Test
    void eachWayOfBreakingACropRemovesItAndDropsTheSeedsOfItsStage() throws Exception {
        start(folder, QUICK);
        CraftPlayer alex = join("Alex", "orecrops.limit.vip");
        ArmorStand hit = crop(alex, CropType.COAL, 0);
        ArmorStand soilBroken = crop(alex, CropType.DIAMOND, 10);
        // Two runs make both crops teen, so the hit drops midstagedrops, 3 seeds. Two more runs
        // make the diamond crop adult, so breaking its soil drops 5.
        grow(2);
        call(new EntityDamageByEntityEvent(alex, hit));
        assertBroken(hit, CropType.COAL, 3);
        grow(2);
        call(new BlockBreakEvent(soil(10)));
        assertBroken(soilBroken, CropType.DIAMOND, 5);

        // The remaining crops are broken as babies right after planting, so each drops
        // babystagedrops, 1 seed.
        ArmorStand trampled = crop(alex, CropType.IRON, 20);
        // Trampling is a physical interaction with the soil under the crop.
        call(new PlayerInteractEvent(alex, Action.PHYSICAL, soil(20), null));
        assertBroken(trampled, CropType.IRON, 1);

        ArmorStand exploded = crop(alex, CropType.GOLD, 30);
        // The explosion centre is 3 blocks away on each axis and still breaks the crop.
        call(new EntityExplodeEvent(exploded.getLocation().add(3, 3, 3)));
        assertBroken(exploded, CropType.GOLD, 1);

        ArmorStand pushedInto = crop(alex, CropType.EMERALD, 40);
        // A piston at z -1, y 65 facing south pushes into the block above the soil where the crop
        // stands, moving no blocks.
        call(new BlockPistonExtendEvent(piston(40, 65, -1, BlockFace.SOUTH), List.of()));
        assertBroken(pushedInto, CropType.EMERALD, 1);

        ArmorStand soilPushed = crop(alex, CropType.REDSTONE, 50);
        // A piston at x 49 facing east moves the soil under the crop at x 50.
        call(new BlockPistonExtendEvent(piston(49, 64, 0, BlockFace.EAST), List.of(soil(50))));
        assertBroken(soilPushed, CropType.REDSTONE, 1);

        ArmorStand soilPulled = crop(alex, CropType.LAPIS_LAZULI, 60);
        // A piston at x 62 facing west retracts and pulls the soil under the crop at x 60.
        call(new BlockPistonRetractEvent(piston(62, 64, 0, BlockFace.WEST), List.of(soil(60))));
        assertBroken(soilPulled, CropType.LAPIS_LAZULI, 1);
        assertEquals(List.of(), crops());
        // Hitting an armour stand that is not a crop, with the event already cancelled, must leave
        // it cancelled.
        EntityDamageByEntityEvent hitProtected = new EntityDamageByEntityEvent(alex, alex.getWorld().spawn(alex.getLocation(), ArmorStand.class));
        hitProtected.setCancelled(true); // by a protection plug-in
        assertTrue(call(hitProtected).isCancelled());
    }

    @Test
    void placingABlockOnSoilIsCancelledOnlyWhereACropGrows() throws Exception {
        CraftServer server = start(folder);
        crop(join("Alex", "orecrops.limit.vip"), CropType.COAL, 0);
        Block bare = soil(2);
        // Placing a block at y 65 against soil that has a crop is cancelled; the same placement
        // above bare soil at x 2 is allowed.
        assertTrue(call(new BlockPlaceEvent(server.getWorlds().get(0).getBlockAt(0, 65, 0), soil(0))).isCancelled());
        assertFalse(call(new BlockPlaceEvent(server.getWorlds().get(0).getBlockAt(2, 65, 0), bare)).isCancelled());
    }

    @Test
    void growingCropsAreSavedOnDisableAndLoadedOnEnable() throws Exception {
        CraftServer server = start(folder);
        CraftPlayer alex = join("Alex", "orecrops.limit.vip");
        ArmorStand coal = crop(alex, CropType.COAL, 0);
        ArmorStand gold = crop(alex, CropType.GOLD, 2);
        // Two runs leave both timers at 3 before saving.
        grow(2);
        server.disablePlugin(ServerFixture.plugin);
        // Disabling writes each timer entry to crops.yml under Crops, keyed by the crop's UUID,
        // with UUID and Time fields.
        assertTrue(console().contains("Saved: 2 crops."));
        File saved = new File(folder, "plugins/OreCrops/crops.yml");
        assertTrue(read(saved).contains(coal.getUniqueId() + ":"));

        // Adds one entry whose UUID cannot be parsed and one whose UUID matches no entity in the
        // world.
        YamlConfiguration crops = YamlConfiguration.loadConfiguration(saved);
        crops.set("Crops.broken.UUID", "not-a-uuid");
        String far = UUID.randomUUID().toString(); // a crop in a chunk that is not loaded
        crops.set("Crops.far.UUID", far);
        crops.set("Crops.far.Time", 7);
        crops.save(saved);
        Timer.timer.clear(); // the server process ends
        server.enablePlugin(ServerFixture.plugin);
        // The saved counts come back. "Loaded: 3" counts the two crops plus the far entry, which
        // is kept although its stand is absent; only the unparsable entry fails.
        assertEquals(3, Timer.timer.get(coal.getUniqueId()));
        assertEquals(3, Timer.timer.get(gold.getUniqueId()));
        assertTrue(console().contains("Could not load: not-a-uuid"));
        assertTrue(console().contains("Loaded: 3 crops."));
        assertTrue(console().contains("Failed: 1 crops."));
        server.disablePlugin(ServerFixture.plugin);
        // On the next save the far entry is written back with its Time of 7 unchanged.
        assertEquals(7, YamlConfiguration.loadConfiguration(saved).getInt("Crops." + far + ".Time"));
    }
}
