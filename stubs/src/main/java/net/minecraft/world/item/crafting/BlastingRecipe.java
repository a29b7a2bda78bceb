// Stand-in for the game's BlastingRecipe: only what this mod calls.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class BlastingRecipe extends AbstractCookingRecipe {
	public BlastingRecipe(ResourceLocation id, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
		super(RecipeType.f_44109_, id, ingredient, result, experience, cookingTime);
	}
}
