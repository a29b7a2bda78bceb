// Stand-in for the game's RecipeType: only what this mod calls.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
	RecipeType<CraftingRecipe> f_44107_ = m_44119_("crafting"); // CRAFTING
	RecipeType<SmeltingRecipe> f_44108_ = m_44119_("smelting"); // SMELTING
	RecipeType<BlastingRecipe> f_44109_ = m_44119_("blasting"); // BLASTING
	RecipeType<SmokingRecipe> f_44110_ = m_44119_("smoking"); // SMOKING

	/**
	 * The game also adds each type to its recipe type registry; this stub registers nothing.
	 */
	static <T extends Recipe<?>> RecipeType<T> m_44119_(String id) { // register
		return new RecipeType<T>() {
			@Override
			public String toString() {
				return "minecraft:" + id;
			}
		};
	}
}
