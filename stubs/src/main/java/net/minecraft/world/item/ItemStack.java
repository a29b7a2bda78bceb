// Stand-in for the game's ItemStack: only what this mod calls.
package net.minecraft.world.item;

public final class ItemStack {
}
