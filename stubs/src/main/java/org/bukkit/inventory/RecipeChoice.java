// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit.inventory;

public interface RecipeChoice {

	ItemStack getItemStack();

	/** Matches only items similar to this one. */
	class ExactChoice implements RecipeChoice {

		private final ItemStack item;

		public ExactChoice(ItemStack item) {
			this.item = item.clone();
		}

		@Override
		public ItemStack getItemStack() {
			return item.clone();
		}
	}
}
