/*
 * Bukkit plugin entry point. On enable it builds one shared instance of each crop helper and
 * registers the command and listeners. It then drops recipes left over from an earlier enable and
 * adds the ore and seed recipes that the config allows. Next it refreshes the config file,
 * registers limit permissions and starts the repeating crop timer. The helpers live in static
 * fields read through static getters, so other classes can reach them only after onEnable has run,
 * and onDisable hands crop saving to the same static timer.
 */
package com.beltadex;

import com.beltadex.crops.Crop;
import com.beltadex.crops.CropType;
import com.beltadex.crops.Recipes;
import com.beltadex.crops.SeedRecipes;
import com.beltadex.crops.Seeds;
import com.beltadex.crops.Timer;
import com.beltadex.listeners.BreakCropEvents;
import com.beltadex.listeners.CustomCrafting;
import com.beltadex.listeners.InteractAS;
import com.beltadex.listeners.LookAtEntity;
import com.beltadex.listeners.PlaceListener;
import com.beltadex.utils.Commands;
import com.beltadex.utils.ConfigManager;
import com.beltadex.utils.Functions;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class OreCrops extends JavaPlugin {

	/**
	 * Compared with plugin.version in config.yml; a mismatch makes checkConfig replace the file
	 * with the bundled default.
	 */
	private String version = "1.1.1";
	private static OreCrops instance;
	private static Crop crop;
	private static Functions functions;
	private static Seeds seeds;
	private static Timer timer;
	/**
	 * Created when the class loads, unlike the other helpers, which are assigned in initClasses.
	 */
	private static Commands commands = new Commands();
	private static String prefix;
	private static ConfigManager cfgm;
	
	public void onEnable() {
		instance = this;
		// The helpers must exist before the recipe loop below, which asks getSeeds for each seed
		// item.
		initClasses();
		initCommands();
		initEvents();
		// This drops the recipes that an earlier enable added, known by a seed as their result or
		// ingredient, so the loads below do not register them twice. Other recipes stay.
		List<ItemStack> seedItems = new ArrayList<>();
		for(CropType ct : CropType.values()) {
			seedItems.add(getSeeds().getSeed(ct));
		}
		Iterator<Recipe> recipes = Bukkit.getServer().recipeIterator();
		while(recipes.hasNext()) {
			Recipe recipe = recipes.next();
			for(ItemStack seed : seedItems) {
				// && binds tighter than ||, so a recipe matches when its result is a seed, or when
				// it is shaped and its 'a' ingredient is a seed, 'a' being the key Recipes uses
				// for its nine-seed grid.
				if(seed.isSimilar(recipe.getResult()) || recipe instanceof ShapedRecipe && seed.isSimilar(((ShapedRecipe) recipe).getIngredientMap().get('a'))) {
					// Removes the recipe through the server's recipe iterator; break stops
					// checking the other seeds against a recipe already gone.
					recipes.remove();
					break;
				}
			}
		}
		// version() gives the server implementation package name, so this runs only where that
		// name contains 1_14, and there material recipes are added only when custom crafting is
		// off.
		if(version().contains("1_14")) {
			if(!getInstance().getConfig().getBoolean("crafting.usecustomcrafting")) {
				Recipes.loadMatRecipes();			
			}
		}
		if(getInstance().getConfig().getBoolean("crafting.useseedcrafting")) {			
			SeedRecipes.loadSeedRecipes();
		}
		// loadConfig writes the default file if it is absent, checkConfig replaces a file whose
		// plugin.version differs, and reloadConfig then rereads the file so the steps after it see
		// the result.
		loadConfig();
		checkConfig();
		reloadConfig();
		getConfigManager().setup();
		loadPerms();
		// Scheduled with no delay and repeated every 20 ticks, about once a second at full tick
		// rate.
		new Timer().runTaskTimer(this, 0, 20);
		// Restores saved crops through the static timer, the same one onDisable uses to save them.
		getTimer().reloadCrops();
	}

	@Override
	public void onDisable() {
		getTimer().saveCrops();
	}
	
	private void loadConfig() {
		// copyDefaults lets keys missing from the file take the bundled values; saveResource with
		// false does not overwrite an existing file.
		getInstance().getConfig().options().copyDefaults(true);
		if(!new File(OreCrops.getInstance().getDataFolder(), "config.yml").exists())
			OreCrops.getInstance().saveResource("config.yml", false);
	}
	
	private void checkConfig() {
		if (!getConfig().getString("plugin.version").equals(version)) {
			Bukkit.getServer().getConsoleSender().sendMessage(OreCrops.getPrefix() + "§cReset Outdated Config!");
			// Deleting first lets loadConfig below find no file and write the bundled default.
			new File(OreCrops.getInstance().getDataFolder(), "config.yml").delete();
			loadConfig();
		}
	}
	
	private void initEvents() {
		PluginManager pm = Bukkit.getServer().getPluginManager();
		pm.registerEvents(new PlaceListener(), this);
		pm.registerEvents(new InteractAS(), this);
		pm.registerEvents(new BreakCropEvents(), this);
		pm.registerEvents(new CustomCrafting(), this);
		pm.registerEvents(new LookAtEntity(), this);
	}
	
	private void initClasses() {
		crop = new Crop();
		functions = new Functions();
		seeds = new Seeds();
		timer = new Timer();
		cfgm = new ConfigManager();
		try {
			// Color codes written with & become section-sign codes; any exception falls back to a
			// fixed prefix and logs a console warning.
			prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("general.prefix") + " ");			
		} catch (Exception e) {
			prefix = "§8[§aOreCrops§8]§f ";
			Bukkit.getServer().getConsoleSender().sendMessage(prefix + "§cError while loading prefix, please check the Config and make sure the Prefix is inside single quotation marks! Like this: 'OreCrops'.");
		}
	}
	
	private void initCommands() {
		getCommand(commands.commandName).setExecutor(commands);
		getCommand(commands.commandName).setTabCompleter(commands);
	}
	
	/**
	 * Registers orecrops.limit.<key> for each key directly under limit whose value passes isInt,
	 * so limit.vip: 5 gives orecrops.limit.vip; if the section is missing, limit is null and the
	 * resulting exception only logs a message.
	 */
	private void loadPerms() {
		ConfigurationSection limit = getConfig().getConfigurationSection("limit");
		try {
			for (String key : limit.getKeys(false)) {
	
				if (getFunctions().isInt(limit.get(key).toString())) {
					Bukkit.getServer().getPluginManager().addPermission(new Permission("orecrops.limit." + key));
					Bukkit.getServer().getConsoleSender().sendMessage(getPrefix() + "§7Added: orecrops.limit." + key);
				} else {
					Bukkit.getServer().getConsoleSender().sendMessage(getPrefix() + "§cLimit at §7" + key + " §cis not a number!");
				}
			}
		} catch (Exception e) {
			Bukkit.getServer().getConsoleSender().sendMessage(getPrefix() + "§cNo limit values found in Config.");
		}
	}
	
	/**
	 * These static getters return what onEnable stored and return null before it runs.
	 */
	public static OreCrops getInstance() {
		return instance;
	}
	
	public static Crop getCrop() {
		return crop;
	}
	
	public static Functions getFunctions() {
		return functions;
	}
	
	public static Seeds getSeeds() {
		return seeds;
	}
	
	public static Timer getTimer() {
		return timer;
	}
	
	public static String getPrefix() {
		return prefix;
	}
	
	public static ConfigManager getConfigManager() {
		return cfgm;
	}
	
	/**
	 * Package of the running server class, such as org.bukkit.craftbukkit.v1_14_R1 on CraftBukkit
	 * builds.
	 */
	public static String version() {
		return Bukkit.getServer().getClass().getPackage().getName();
	}
	
}
