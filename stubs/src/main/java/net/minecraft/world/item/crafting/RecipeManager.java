// Stand-in for the game's RecipeManager: only what this mod calls.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The recipes of the world. The stand-in loads no data packs: it holds a few real vanilla recipes,
 * cooking ones (raw iron -> iron ingot, raw beef -> cooked beef ...) for the furnace, smoker and
 * blast furnace with their real experience and cooking times, and two shapeless crafting ones
 * (blaze rod -> 2 blaze powder, ender pearl + blaze powder -> eye of ender).
 */
public class RecipeManager {
	private final List<Recipe<?>> recipes = new ArrayList<>();

	public RecipeManager() {
		Items.f_41852_.getClass(); // the vanilla items are registered when Items loads
		smelting("iron_ingot_from_smelting_raw_iron", "raw_iron", "iron_ingot", 0.7F);
		smelting("gold_ingot_from_smelting_raw_gold", "raw_gold", "gold_ingot", 1.0F);
		smelting("cooked_beef", "beef", "cooked_beef", 0.35F);
		smelting("cooked_cod", "cod", "cooked_cod", 0.35F);
		smelting("cooked_salmon", "salmon", "cooked_salmon", 0.35F);
		recipes.add(new BlastingRecipe(id("iron_ingot_from_blasting_raw_iron"), Ingredient.m_43929_(item("raw_iron")), new ItemStack(item("iron_ingot")), 0.7F, 100));
		recipes.add(new BlastingRecipe(id("gold_ingot_from_blasting_raw_gold"), Ingredient.m_43929_(item("raw_gold")), new ItemStack(item("gold_ingot")), 1.0F, 100));
		recipes.add(new ShapelessRecipe(id("blaze_powder"), new ItemStack(item("blaze_powder"), 2), List.of(Ingredient.m_43929_(item("blaze_rod")))));
		recipes.add(new ShapelessRecipe(id("ender_eye"), new ItemStack(item("ender_eye")), List.of(Ingredient.m_43929_(item("ender_pearl")), Ingredient.m_43929_(item("blaze_powder")))));
		for (String food : new String[]{"beef", "cod", "salmon"})
			recipes.add(new SmokingRecipe(id("cooked_" + food + "_from_smoking"), Ingredient.m_43929_(item(food)), new ItemStack(item("cooked_" + food)), 0.35F, 100));
	}

	private void smelting(String id, String input, String result, float experience) {
		recipes.add(new SmeltingRecipe(id(id), Ingredient.m_43929_(item(input)), new ItemStack(item(result)), experience, 200));
	}

	private static ResourceLocation id(String path) {
		return new ResourceLocation("minecraft", path);
	}

	private static Item item(String id) {
		return ForgeRegistries.ITEMS.getValue(id(id));
	}

	@SuppressWarnings("unchecked")
	public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) { // getAllRecipesFor
		List<T> found = new ArrayList<>();
		for (Recipe<?> recipe : recipes)
			if (recipe.m_6671_() == type)
				found.add((T) recipe);
		return found;
	}
}
