// Stand-in for the game's EnchantmentCategory: only what this mod calls.
package net.minecraft.world.item.enchantment;

public enum EnchantmentCategory {
	;
}
