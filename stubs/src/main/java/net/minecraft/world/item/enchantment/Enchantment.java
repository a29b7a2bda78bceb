// Stand-in for the game's Enchantment: only what this mod calls.
package net.minecraft.world.item.enchantment;

public abstract class Enchantment {
}
