/*
 * Manages crops.yml in the plugin's data folder. setup creates the folder and the file if they are
 * absent and loads the file. After that, the getter and the save, reload and delete methods all
 * work on that file and its loaded configuration.
 */
package com.beltadex.utils;

import com.beltadex.OreCrops;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    /**
     * Both stay null until setup runs, so setup must be called before any other method.
     */
    private FileConfiguration cropscfg;
    private File cropsfile;

    public void setup() {
        if (!OreCrops.getInstance().getDataFolder().exists()) {
            // mkdir creates only the last folder level.
            OreCrops.getInstance().getDataFolder().mkdir();
        }
        //crops.yml creation
        cropsfile = new File(OreCrops.getInstance().getDataFolder(),"crops.yml");
        if (!cropsfile.exists()) {
            try {
                // If creation fails, only a console message is sent, and loading still goes ahead.
                cropsfile.createNewFile();
            } catch (IOException e) {
                Bukkit.getServer().getConsoleSender().sendMessage(OreCrops.getPrefix()+"§cCouldn't create crops.yml file!");
            }
        }
        //load the cfg
        cropscfg = YamlConfiguration.loadConfiguration(cropsfile);
    }

    public FileConfiguration getCropsCfg() {
        return cropscfg;
    }

    //delete crops.yml
    public void deleteCropCfg(){
        // Deletes only the file; cropscfg keeps its contents, and a later saveCropsCfg writes them
        // back.
        cropsfile.delete();
    }

    //save crops.yml
    public void saveCropsCfg() {
        try {
            cropscfg.save(cropsfile);
        } catch (IOException e) {
            Bukkit.getServer().getConsoleSender().sendMessage(OreCrops.getPrefix()+"§cCouldn't save crops.yml file!");
        }
    }

    //reload crops.yml
    public void reloadCropsCfg() {
        // Replaces the object, so references taken earlier from getCropsCfg keep the old data.
        cropscfg = YamlConfiguration.loadConfiguration(cropsfile);
    }

}
