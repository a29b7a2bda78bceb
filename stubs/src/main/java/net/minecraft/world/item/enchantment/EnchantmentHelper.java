// Stand-in for the game's EnchantmentHelper: only what this mod calls.
package net.minecraft.world.item.enchantment;

public class EnchantmentHelper {
}
