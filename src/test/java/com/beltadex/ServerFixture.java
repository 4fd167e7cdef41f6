/*
 * Static helpers shared by the tests. start builds a CraftServer rooted in a folder, loads and
 * enables the plug-in, and captures System.out as the console log. The other helpers create
 * players, blocks, items and events on that server's first world, or read its entities back. All
 * state is static, so each start replaces the server, plug-in and console capture that every later
 * helper uses, and a test must call start before any other helper.
 */
package com.beltadex;

import com.beltadex.crops.CropType;
import com.beltadex.crops.Timer;
import com.mojang.authlib.GameProfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;
import org.bukkit.craftbukkit.v1_14_R1.CraftPlayer;
import org.bukkit.craftbukkit.v1_14_R1.CraftServer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.PistonBaseMaterial;

/** The stand-in server with the plug-in loaded from its plugin.yml and enabled, as a server does it. */
final class ServerFixture {

    /**
     * Set by start; the block and entity helpers all work on this server's first world.
     */
    static CraftServer server;
    /**
     * The enabled plug-in, used to own permission attachments and by tests that disable and
     * re-enable it.
     */
    static OreCrops plugin;
    /**
     * Collects everything printed to System.out since the last start.
     */
    private static ByteArrayOutputStream console;

    /** Starts a server in this folder, after writing the given config.yml there (the bundled one fills its gaps). */
    static CraftServer start(File folder, String... config) throws Exception {
        // With no config lines, no config.yml is written before enabling; otherwise the lines are
        // joined with line breaks as YAML.
        if (config.length > 0) {
            File data = new File(folder, "plugins/OreCrops");
            data.mkdirs();
            Files.writeString(new File(data, "config.yml").toPath(), String.join("\n", config));
        }
        Timer.timer.clear(); // as in a new server process
        console = new ByteArrayOutputStream();
        // Autoflush makes each println visible to console() straight away.
        System.setOut(new PrintStream(console, true, StandardCharsets.UTF_8));
        server = new CraftServer(folder);
        plugin = (OreCrops) server.loadPlugin(ServerFixture.class.getClassLoader());
        // onEnable runs here, after config.yml has been written, so it reads the test's settings.
        server.enablePlugin(plugin);
        return server;
    }

    static String console() {
        return console.toString(StandardCharsets.UTF_8);
    }

    /**
     * The player gets exactly one permission, through an attachment owned by the plug-in; tests
     * grant more with addAttachment.
     */
    static CraftPlayer join(String name, String permission, ItemStack... inventory) {
        CraftPlayer player = server.join(name, inventory);
        player.addAttachment(plugin, permission, true);
        return player;
    }

    /**
     * Returns the same event so tests can check isCancelled after every handler has run.
     */
    static <T extends Event> T call(T event) {
        server.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Built by the plug-in's own seed builder, so isSimilar comparisons include the real name and
     * lore.
     */
    static ItemStack seed(CropType type, int amount) {
        return OreCrops.getSeeds().getSeed(type, amount);
    }

    /**
     * Makes look-alike items with any display name and lore that are not real seeds.
     */
    static ItemStack named(Material type, String name, String... lore) {
        ItemStack item = new ItemStack(type);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(List.of(lore));
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Always in the first world; setType replaces whatever block was there.
     */
    static Block block(int x, int y, int z, Material type) {
        Block block = server.getWorlds().get(0).getBlockAt(x, y, z);
        block.setType(type);
        return block;
    }

    /**
     * Farmland at y 64, z 0; a crop planted on it stands at x+0.5, y 63.5.
     */
    static Block soil(int x) {
        return block(x, 64, 0, Material.FARMLAND);
    }

    /**
     * The facing is set through the legacy PistonBaseMaterial data and written back to the block
     * with update.
     */
    static Block piston(int x, int y, int z, BlockFace facing) {
        Block piston = block(x, y, z, Material.PISTON);
        BlockState state = piston.getState();
        PistonBaseMaterial data = new PistonBaseMaterial(Material.PISTON);
        data.setFacingDirection(facing);
        state.setData(data);
        state.update();
        return piston;
    }

    static PlayerInteractEvent rightClick(Player player, Block block) {
        return call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block, EquipmentSlot.HAND));
    }

    /** Plants one seed of this type on new soil at x, from the player's hand. */
    static ArmorStand crop(Player player, CropType type, int x) {
        player.getInventory().setItem(0, seed(type, 1));
        rightClick(player, soil(x));
        // Finds the new stand by its centre x of x+0.5, and returns null when planting was
        // refused, for example at the player's limit.
        return crops().stream().filter(crop -> crop.getLocation().getX() == x + 0.5).findFirst().orElse(null);
    }

    static List<ArmorStand> crops() {
        return entities(ArmorStand.class);
    }

    static List<Item> drops() {
        return entities(Item.class);
    }

    private static <T> List<T> entities(Class<T> type) {
        return server.getWorlds().get(0).getEntities().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    /** Ticks until the crop timer has run this many more times. */
    static void grow(int runs) {
        // Each timer run takes 20 ticks, so grow(2) ticks the server 40 times.
        for (int i = 0; i < runs * 20; i++) {
            server.tick();
        }
    }

    /** The skin JSON of the head that a crop wears. */
    static String texture(ArmorStand crop) throws ReflectiveOperationException {
        // Reads the helmet's profile through the same private field that Skull sets by reflection,
        // then Base64-decodes the first textures property.
        ItemMeta meta = crop.getHelmet().getItemMeta();
        Field field = meta.getClass().getDeclaredField("profile");
        field.setAccessible(true);
        String value = ((GameProfile) field.get(meta)).getProperties().get("textures").iterator().next().getValue();
        return new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8);
    }

    static String read(File file) throws IOException {
        return Files.readString(file.toPath());
    }
}
