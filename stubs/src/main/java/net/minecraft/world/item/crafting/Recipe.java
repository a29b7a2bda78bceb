// Stand-in for the game's Recipe: only what this mod calls.
package net.minecraft.world.item.crafting;

public interface Recipe<C extends net.minecraft.world.Container> {
}
