/*
 * Adds shaped recipes that turn a full 3x3 grid of one seed kind into one matching ore item, for
 * coal, diamond, emerald, redstone and lapis; iron and gold get no recipe here. ExactChoice makes
 * each grid slot accept only items matching the seed stack, not just any item of its material.
 */
package com.beltadex.crops;

import com.beltadex.OreCrops;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.RecipeChoice;
import org.bukkit.inventory.ShapedRecipe;

public class Recipes {

	public static void loadMatRecipes() {
		ShapedRecipe coal = new ShapedRecipe(new ItemStack(Material.COAL));
		coal.shape(new String[] {"aaa", "aaa", "aaa"});
		// Key 'a' is the one onEnable looks up when dropping earlier seed recipes; since the
		// result is an ore, a different key would leave these recipes unmatched there.
		coal.setIngredient('a', new RecipeChoice.ExactChoice(OreCrops.getSeeds().getSeed(CropType.COAL)));

		ShapedRecipe diamond = new ShapedRecipe(new ItemStack(Material.DIAMOND));
		diamond.shape(new String[] {"aaa", "aaa", "aaa"});
		diamond.setIngredient('a', new RecipeChoice.ExactChoice(OreCrops.getSeeds().getSeed(CropType.DIAMOND)));

		ShapedRecipe emerald = new ShapedRecipe(new ItemStack(Material.EMERALD));
		emerald.shape(new String[] {"aaa", "aaa", "aaa"});
		emerald.setIngredient('a', new RecipeChoice.ExactChoice(OreCrops.getSeeds().getSeed(CropType.EMERALD)));

		ShapedRecipe redstone = new ShapedRecipe(new ItemStack(Material.REDSTONE));
		redstone.shape(new String[] {"aaa", "aaa", "aaa"});
		redstone.setIngredient('a', new RecipeChoice.ExactChoice(OreCrops.getSeeds().getSeed(CropType.REDSTONE)));

		ShapedRecipe lapis = new ShapedRecipe(new ItemStack(Material.LAPIS_LAZULI));
		lapis.shape(new String[] {"aaa", "aaa", "aaa"});
		lapis.setIngredient('a', new RecipeChoice.ExactChoice(OreCrops.getSeeds().getSeed(CropType.LAPIS_LAZULI)));

		// Called only from onEnable, on servers whose package contains 1_14 and with custom
		// crafting off.
		Bukkit.getServer().addRecipe(coal);
		Bukkit.getServer().addRecipe(diamond);
		Bukkit.getServer().addRecipe(emerald);
		Bukkit.getServer().addRecipe(redstone);
		Bukkit.getServer().addRecipe(lapis);
		
	}

}
