// Stand-in for the game's Rarity: only what this mod calls.
package net.minecraft.world.item;

public enum Rarity {
	/**
	 * Unlike the game, no text colour per rarity.
	 */
	COMMON, UNCOMMON, RARE, EPIC
}
