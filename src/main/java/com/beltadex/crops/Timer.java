/*
 * Tracks how long each crop armor stand has been growing and swaps its head texture as it passes
 * two age thresholds. The static map timer, keyed by stand UUID and shared by all instances, holds
 * each growing crop's age. Each run adds one to the age of each loaded stand whose name contains
 * Crop and which has an entry, then checks the stage of the entities at that spot. A crop that
 * passes the full-grown age is marked adult and dropped from the map, so it stops aging. saveCrops
 * writes the map to the crops config and reloadCrops reads it back, which lets ages carry across
 * restarts.
 */
package com.beltadex.crops;

import com.beltadex.OreCrops;
import com.beltadex.utils.Skull;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Runs as a scheduled Bukkit task; whoever schedules it sets the period between runs, and each run
 * counts as one unit of age.
 */
public class Timer extends BukkitRunnable {

    /**
     * Static, so every Timer instance and any other class see the same ages. A crop counts as
     * growing exactly while its UUID is a key here, and each value is its age in runs.
     */
    public static HashMap<UUID, Integer> timer = new HashMap<>();

    /**
     * Unboxes the map value to int, so a UUID with no entry throws NullPointerException; check
     * containsKey first when the UUID may be untracked.
     */
    public int getTimer(UUID uuid) {
        return timer.get(uuid);
    }

    /**
     * Adds or overwrites an age. Putting 0 starts a crop from the beginning, and the next run ages
     * the entry once its stand is loaded.
     */
    public void setTimer(UUID uuid, int num) {
        timer.put(uuid, num);
    }

    /**
     * Rebuilds the crops config from the map. It clears the marker flag of every loaded stand
     * whose name contains Crop, writes one UUID and Time pair per map entry, and logs the total.
     */
    public void saveCrops() {
        // The crops file is deleted and recreated first, so only the crops still tracked below
        // are written. Entries for crops no longer tracked are dropped.
        OreCrops.getConfigManager().deleteCropCfg();
        OreCrops.getConfigManager().setup();
        OreCrops.getConfigManager().reloadCropsCfg();
        int count = 0;
        for(World world : Bukkit.getServer().getWorlds()) {
            for(Entity all : world.getEntities()) {
                // The stand is matched by type, then by a name containing Crop. Its marker flag is
                // cleared whether or not it has a map entry.
                if(all instanceof ArmorStand) {
                    if(all.getName().contains("Crop")) {
                        ((ArmorStand)all).setMarker(false);
                    }
                }
            }
        }
        // Every tracked crop is saved, also one whose stand is in an unloaded chunk and so in no
        // world's entity list. Adult crops have already left the map, so only growing crops are
        // saved.
        for(UUID uuid : timer.keySet()) {
            // Example: a stand with UUID u and age 57 yields Crops.u.UUID = u and Crops.u.Time =
            // 57, the two keys reloadCrops reads back.
            OreCrops.getConfigManager().getCropsCfg().set("Crops." + uuid + ".UUID", uuid.toString());
            OreCrops.getConfigManager().getCropsCfg().set("Crops." + uuid + ".Time", getTimer(uuid));
            OreCrops.getConfigManager().saveCropsCfg();
            count++;
        }
        Bukkit.getServer().getConsoleSender().sendMessage(OreCrops.getPrefix() + "§7Saved: §a" + count + "§7 crops.");
    }

    /**
     * Loads saved ages into the map, adding entries or overwriting those already there; nothing is
     * removed. It walks the keys directly under Crops and takes each one's UUID and Time values.
     */
    public void reloadCrops() {
        int count = 0; int failcount = 0;
        // This is null when the file has no Crops section, for example after an empty map was
        // saved. getKeys then throws, and the outer catch logs that no crops were found.
        ConfigurationSection crops = OreCrops.getConfigManager().getCropsCfg().getConfigurationSection("Crops");
        try {
            for(String key : crops.getKeys(false))
            {
                try {
                    // UUID.fromString throws on a missing or malformed value, which the inner
                    // catch counts as a failure without stopping the loop. A missing Time reads as
                    // getInt's default of 0, so that crop restarts its growth.
                    timer.put(UUID.fromString(crops.getString(key + ".UUID")), crops.getInt(key + ".Time"));
                    count++;
                } catch (Exception e) {
                    Bukkit.getServer().getConsoleSender().sendMessage(OreCrops.getPrefix() + "§cCould not load: " + crops.getString(key + ".UUID"));
                    failcount++;
                }
            }
        } catch (Exception e) {
            Bukkit.getServer().getConsoleSender().sendMessage(OreCrops.getPrefix() + "§7No saved crops found.");
        }
        // Each summary is logged only when its count is above zero, so an empty section logs
        // neither line.
        if(count > 0) Bukkit.getServer().getConsoleSender().sendMessage(OreCrops.getPrefix() + "§7Loaded: §a" + count + "§7 crops.");
        if(failcount > 0) Bukkit.getServer().getConsoleSender().sendMessage(OreCrops.getPrefix() + "§7Failed: §c" + failcount + "§7 crops.");
    }

    /**
     * Field initialisers run when a Timer is constructed, so the plugin instance and its config
     * must be ready then. The values are read once, and later config edits do not reach an
     * existing Timer.
     */
    private int teenTime = OreCrops.getInstance().getConfig().getInt("general.midstagetime");
    private int adultTime = OreCrops.getInstance().getConfig().getInt("general.fullgrowntime");

    /**
     * Each run first checks the thresholds, then ages and stages every tracked crop among all
     * worlds' loaded entities.
     */
    @Override
    public void run() {
        double range = 0.1;
        // Bad values are replaced in the fields themselves, so each warning prints on the first
        // run only. A missing setting reads as 0 and is caught here.
        if(teenTime < 1) {
            Bukkit.getServer().getConsoleSender().sendMessage(OreCrops.getPrefix() + "§cMidStageTime is wrong, change in Config! (Using Default)");
            teenTime = 120;
        } if(adultTime < 1) {
            Bukkit.getServer().getConsoleSender().sendMessage(OreCrops.getPrefix() + "§cFullGrownTime is wrong, change in Config! (Using Default)");
            adultTime = 300;
        } if(adultTime <= teenTime) {
            Bukkit.getServer().getConsoleSender().sendMessage(OreCrops.getPrefix() + "§cFullGrownTime must be greater than MidStageTime, change in Config! (Using Default)");
            teenTime = 120;
            adultTime = 300;
        } for(World world : Bukkit.getServer().getWorlds()) {
            for(Entity all : world.getEntities()) {
                if(all instanceof ArmorStand) {
                    if(all.getName().contains("Crop")) {
                        // Stands with no entry, either adult or never tracked, are neither aged
                        // nor staged.
                        if(timer.containsKey(all.getUniqueId())) {
                            // Adds one per run; with the defaults of 120 and 300, a crop turns
                            // teen at age 121 and adult at 301.
                            timer.put(all.getUniqueId(), timer.get(all.getUniqueId()) + 1);
                            try {
                                // The box reaches 0.1 either side horizontally and 0.01 vertically
                                // around the stand, so it holds the stand itself and any entity at
                                // nearly the same spot. The stage checks below run for each entity
                                // found, chosen by its exact name.
                                for (Entity e : all.getLocation().getWorld().getNearbyEntities(all.getLocation(), range, 0.01, range)) {
                                    // These names must match exactly, while the outer filter only
                                    // needs Crop somewhere in the name; a Crop stand with any
                                    // other name is aged but never changes stage.
                                    switch (e.getName()) {
                                        case "Crop_Coal":
                                            // The teen window is an age above teenTime and at most
                                            // adultTime. The helmet is set only when getCropState
                                            // does not report teen, so it is not set again on each
                                            // run inside the window.
                                            if (timer.get(e.getUniqueId()) > teenTime && timer.get(e.getUniqueId()) <= adultTime) {
                                                if(!OreCrops.getFunctions().getCropState(e).equals("teen")) {
                                                    ((ArmorStand) e).setHelmet(Skull.getCustomSkull("http://textures.minecraft.net/texture/649a9e4cc370bacefcb87b52c8714074a2d784c7c6249fd58366437be99fe0"));
                                                    OreCrops.getFunctions().setCropState(e, "CropState_teen");
                                                }
                                            }
                                            // This is tested separately, not as an else; an age
                                            // above adultTime fails the teen test, so only this
                                            // block runs. Removing the entry stops later runs from
                                            // aging the stand, which keeps its adult helmet.
                                            if (timer.get(e.getUniqueId()) > adultTime) {
                                                ((ArmorStand) e).setHelmet(Skull.getCustomSkull("http://textures.minecraft.net/texture/1cd0f9c55113599ec83892312b7a39a4aaf773b2290e65cafa447f742c6a3a5"));
                                                OreCrops.getFunctions().setCropState(e, "CropState_adult");
                                                timer.remove(e.getUniqueId());
                                            }
                                            break;
                                        // Each crop case repeats the Coal logic with its own pair
                                        // of textures; a new crop type needs its own case here
                                        // with both.
                                        case "Crop_Iron":
                                            if (timer.get(e.getUniqueId()) > teenTime && timer.get(e.getUniqueId()) <= adultTime) {
                                                if(!OreCrops.getFunctions().getCropState(e).equals("teen")) {
                                                    ((ArmorStand) e).setHelmet(Skull.getCustomSkull("http://textures.minecraft.net/texture/2dcac8de902b1768aebfb1b4c2ea7d2339ac61d1bfd276b87281cdd32ef4a1"));
                                                    OreCrops.getFunctions().setCropState(e, "CropState_teen");
                                                }
                                            }
                                            if (timer.get(e.getUniqueId()) > adultTime) {
                                                ((ArmorStand) e).setHelmet(Skull.getCustomSkull("http://textures.minecraft.net/texture/46b7f7ee927c13c25bcd7915baae15e6c9e91fdd52e6555054aee84357829c"));
                                                OreCrops.getFunctions().setCropState(e, "CropState_adult");
                                                timer.remove(e.getUniqueId());
                                            }
                                            break;
                                        case "Crop_Gold":
                                            if (timer.get(e.getUniqueId()) > teenTime && timer.get(e.getUniqueId()) <= adultTime) {
                                                if(!OreCrops.getFunctions().getCropState(e).equals("teen")) {
                                                    ((ArmorStand) e).setHelmet(Skull.getCustomSkull("http://textures.minecraft.net/texture/e0f882857d76f079572946f5ecdfcc62f9527e338a24f8835c6cd61f68831e31"));
                                                    OreCrops.getFunctions().setCropState(e, "CropState_teen");
                                                }
                                            }
                                            if (timer.get(e.getUniqueId()) > adultTime) {
                                                ((ArmorStand) e).setHelmet(Skull.getCustomSkull("http://textures.minecraft.net/texture/3657a6408c662a21c4b89b5d735babb156912d67f2ff790b79799688a7451"));
                                                OreCrops.getFunctions().setCropState(e, "CropState_adult");
                                                timer.remove(e.getUniqueId());
                                            }
                                            break;
                                        case "Crop_Diamond":
                                            if (timer.get(e.getUniqueId()) > teenTime && timer.get(e.getUniqueId()) <= adultTime) {
                                                if(!OreCrops.getFunctions().getCropState(e).equals("teen")) {
                                                    ((ArmorStand) e).setHelmet(Skull.getCustomSkull("http://textures.minecraft.net/texture/49c132f6d1e6e6e91d8b2689b7d2f5e839b3f23da82bf7f21ed1eba135519e"));
                                                    OreCrops.getFunctions().setCropState(e, "CropState_teen");
                                                }
                                            }
                                            if (timer.get(e.getUniqueId()) > adultTime) {
                                                ((ArmorStand) e).setHelmet(Skull.getCustomSkull("http://textures.minecraft.net/texture/c08c59c6731d1d27a9fd28ae39d728f47b03d6a71fb6f132df35c03374826"));
                                                OreCrops.getFunctions().setCropState(e, "CropState_adult");
                                                timer.remove(e.getUniqueId());
                                            }
                                            break;
                                        case "Crop_Emerald":
                                            if (timer.get(e.getUniqueId()) > teenTime && timer.get(e.getUniqueId()) <= adultTime) {
                                                if(!OreCrops.getFunctions().getCropState(e).equals("teen")) {
                                                    ((ArmorStand) e).setHelmet(Skull.getCustomSkull("http://textures.minecraft.net/texture/415ceb17718af4ca6196344425be3c5f2d1c6feb5182ccc55ab880d7144ad3"));
                                                    OreCrops.getFunctions().setCropState(e, "CropState_teen");
                                                }
                                            }
                                            if (timer.get(e.getUniqueId()) > adultTime) {
                                                ((ArmorStand) e).setHelmet(Skull.getCustomSkull("http://textures.minecraft.net/texture/a4502aa6e7d2d8e681c8ac2e3fad22fa21a07aed68f69b335153e6dab4f9f7b8"));
                                                OreCrops.getFunctions().setCropState(e, "CropState_adult");
                                                timer.remove(e.getUniqueId());
                                            }
                                            break;
                                        case "Crop_Lapis_Lazuli":
                                            if (timer.get(e.getUniqueId()) > teenTime && timer.get(e.getUniqueId()) <= adultTime) {
                                                if(!OreCrops.getFunctions().getCropState(e).equals("teen")) {
                                                    ((ArmorStand) e).setHelmet(Skull.getCustomSkull("http://textures.minecraft.net/texture/ea6568845a561c4571aeed9f333238c74eb2f86bb4dcb9845528438936ac8"));
                                                    OreCrops.getFunctions().setCropState(e, "CropState_teen");
                                                }
                                            }
                                            if (timer.get(e.getUniqueId()) > adultTime) {
                                                ((ArmorStand) e).setHelmet(Skull.getCustomSkull("http://textures.minecraft.net/texture/bb44985b5554a6d926abb6e46d865bf0db946aeb68629f26f4316f8a399"));
                                                OreCrops.getFunctions().setCropState(e, "CropState_adult");
                                                timer.remove(e.getUniqueId());
                                            }
                                            break;
                                        case "Crop_Redstone":
                                            if (timer.get(e.getUniqueId()) > teenTime && timer.get(e.getUniqueId()) <= adultTime) {
                                                if(!OreCrops.getFunctions().getCropState(e).equals("teen")) {
                                                    ((ArmorStand) e).setHelmet(Skull.getCustomSkull("http://textures.minecraft.net/texture/382ea259764a0f3a5451cff3a93c63c771d5724233fd3ec39d838924522"));
                                                    OreCrops.getFunctions().setCropState(e, "CropState_teen");
                                                }
                                            }
                                            if (timer.get(e.getUniqueId()) > adultTime) {
                                                ((ArmorStand) e).setHelmet(Skull.getCustomSkull("http://textures.minecraft.net/texture/3a79496ad3811972530ea504ccd9fda44959f31f6d210c69b717f4db61796ac"));
                                                OreCrops.getFunctions().setCropState(e, "CropState_adult");
                                                timer.remove(e.getUniqueId());
                                            }
                                            break;
                                        // Entities whose names match no case, such as others
                                        // standing at the spot, are left unchanged.
                                        default:
                                            break;
                                    }
                                }
                            } catch(Exception e) {
                                // Any exception, such as one from a nearby crop with no timer
                                // entry whose age unboxes from null, ends only this stand's
                                // stage checks. The run goes on with the next stand.
                                continue;
                            }
                        }
                    }
                }
            }
        }
    }
}
