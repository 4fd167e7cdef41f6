// Stand-in for the Bukkit API of a Minecraft 1.14 server (see README): not the real server.
package org.bukkit;

/** The 1.14 names that the plug-in and its tests use; the legacy names are absent, as on a 1.14 server. */
public enum Material {
	AIR, STONE, FARMLAND, PISTON, CRAFTING_TABLE, BARRIER, BLACK_STAINED_GLASS_PANE, PLAYER_HEAD,
	WHEAT_SEEDS, MELON_SEEDS, PUMPKIN_SEEDS, NETHER_WART, BLUE_DYE, LIGHT_BLUE_DYE, BONE_MEAL,
	IRON_NUGGET, GOLD_NUGGET, PRISMARINE_CRYSTALS,
	COAL, IRON_INGOT, GOLD_INGOT, DIAMOND, EMERALD, REDSTONE, LAPIS_LAZULI,
	COAL_ORE, IRON_ORE, GOLD_ORE, DIAMOND_ORE, EMERALD_ORE, REDSTONE_ORE, LAPIS_ORE
}
