// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class ShapelessRecipe implements Recipe {

	private final ItemStack result;
	private final List<ItemStack> ingredients = new ArrayList<>();

	public ShapelessRecipe(ItemStack result) {
		this.result = result.clone();
	}

	@Override
	public ItemStack getResult() {
		return result.clone();
	}

	public ShapelessRecipe addIngredient(Material ingredient) {
		ingredients.add(new ItemStack(ingredient));
		return this;
	}

	public List<ItemStack> getIngredientList() {
		return new ArrayList<>(ingredients);
	}
}
