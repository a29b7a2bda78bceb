// Stand-in for the game's Recipe: only what this mod calls.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<C extends Container> {
	boolean m_5818_(C container, Level level); // matches

	ItemStack m_5874_(C container); // assemble

	ItemStack m_8043_(); // getResultItem

	/** getIngredients (the game's list type is NonNullList). */
	List<Ingredient> m_7527_();

	ResourceLocation m_6423_(); // getId

	RecipeType<?> m_6671_(); // getType
}
