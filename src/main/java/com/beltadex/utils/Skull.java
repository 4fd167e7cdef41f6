package com.beltadex.utils;

import com.beltadex.OreCrops;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds the player heads that crops wear. The server keeps a head's texture as a GameProfile in
 * the skull meta's private field "profile", so it is set there by reflection.
 */
public class Skull {

    /**
     * A head whose texture is the skin at this url; an empty url gives a plain head. If the
     * server's meta has no profile field, the head stays plain.
     */
    public static ItemStack getCustomSkull(String url) {
        ItemStack head;
        if (OreCrops.version().contains("1_14") || OreCrops.version().contains("1_13")) {
            head = new ItemStack(Material.valueOf("PLAYER_HEAD"));
        } else {
            head = new ItemStack(Material.valueOf("SKULL_ITEM"), 1, (short) 3);
        }
        if (url.isEmpty()) {
            return head;
        }
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        String textures = "{\"textures\":{\"SKIN\":{\"url\":\"" + url + "\"}}}";
        profile.getProperties().put("textures", new Property("textures", Base64.getEncoder().encodeToString(textures.getBytes(StandardCharsets.UTF_8))));
        try {
            Field field = meta.getClass().getDeclaredField("profile");
            field.setAccessible(true);
            field.set(meta, profile);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return head;
        }
        head.setItemMeta(meta);
        return head;
    }
}
