// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

public class ShapedRecipe implements Recipe {

	private final ItemStack result;
	private String[] shape;
	private final Map<Character, RecipeChoice> choices = new HashMap<>();

	public ShapedRecipe(ItemStack result) {
		this.result = result.clone();
	}

	@Override
	public ItemStack getResult() {
		return result.clone();
	}

	public ShapedRecipe shape(String... shape) {
		this.shape = shape.clone();
		return this;
	}

	public String[] getShape() {
		return shape.clone();
	}

	public ShapedRecipe setIngredient(char key, RecipeChoice ingredient) {
		choices.put(key, ingredient);
		return this;
	}

	/** Each ingredient's item, as its choice gives it. */
	public Map<Character, ItemStack> getIngredientMap() {
		Map<Character, ItemStack> items = new HashMap<>();
		choices.forEach((key, choice) -> items.put(key, choice.getItemStack()));
		return items;
	}
}
