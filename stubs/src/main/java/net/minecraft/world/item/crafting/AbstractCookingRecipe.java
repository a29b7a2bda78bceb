// Stand-in for the game's AbstractCookingRecipe: only what this mod calls.
package net.minecraft.world.item.crafting;

public abstract class AbstractCookingRecipe implements Recipe<net.minecraft.world.Container> {
}
