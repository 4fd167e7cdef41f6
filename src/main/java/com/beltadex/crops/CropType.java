/*
 * The seven ore kinds a crop can be, each with its own seed.
 */
package com.beltadex.crops;

public enum CropType {
	COAL, IRON, GOLD, REDSTONE, LAPIS_LAZULI, DIAMOND, EMERALD
}
