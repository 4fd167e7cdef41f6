package com.beltadex.crops;

import com.beltadex.OreCrops;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ShapelessRecipe;

public class SeedRecipes {

	/**
	 * One ore block crafts `amount` seeds of the matching type. getInt returns 0 when the key is
	 * missing. A negative amount is only reported, and the recipes are still built with the
	 * configured value. This runs from onEnable after an earlier enable's recipes are dropped, so
	 * each enable registers these recipes once.
	 */
	public static void loadSeedRecipes() {

		int amount = OreCrops.getInstance().getConfig().getInt("crafting.seedcraftingamount");

		if(amount < 0 || !OreCrops.getFunctions().isInt(String.valueOf(amount)))
			Bukkit.getServer().getConsoleSender().sendMessage(OreCrops.getPrefix() + "§cError at Crafting Amount, please check Config to make sure SeedCraftingAmount is a whole number and greater than or equal to 0.");
		
		ShapelessRecipe coals = new ShapelessRecipe(OreCrops.getSeeds().getSeed(CropType.COAL, amount));
		coals.addIngredient(Material.COAL_ORE);

		ShapelessRecipe irons = new ShapelessRecipe(OreCrops.getSeeds().getSeed(CropType.IRON, amount));
		irons.addIngredient(Material.IRON_ORE);

		ShapelessRecipe golds = new ShapelessRecipe(OreCrops.getSeeds().getSeed(CropType.GOLD, amount));
		golds.addIngredient(Material.GOLD_ORE);

		ShapelessRecipe dias = new ShapelessRecipe(OreCrops.getSeeds().getSeed(CropType.DIAMOND, amount));
		dias.addIngredient(Material.DIAMOND_ORE);

		ShapelessRecipe emes = new ShapelessRecipe(OreCrops.getSeeds().getSeed(CropType.EMERALD, amount));
		emes.addIngredient(Material.EMERALD_ORE);

		ShapelessRecipe reds = new ShapelessRecipe(OreCrops.getSeeds().getSeed(CropType.REDSTONE, amount));
		reds.addIngredient(Material.REDSTONE_ORE);

		ShapelessRecipe laps = new ShapelessRecipe(OreCrops.getSeeds().getSeed(CropType.LAPIS_LAZULI, amount));
		laps.addIngredient(Material.LAPIS_ORE);

		Bukkit.getServer().addRecipe(coals);
		Bukkit.getServer().addRecipe(irons);
		Bukkit.getServer().addRecipe(golds);
		Bukkit.getServer().addRecipe(dias);
		Bukkit.getServer().addRecipe(emes);
		Bukkit.getServer().addRecipe(reds);
		Bukkit.getServer().addRecipe(laps);
		
	}

}
