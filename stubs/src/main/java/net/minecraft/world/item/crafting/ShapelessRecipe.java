// Stand-in for the game's ShapelessRecipe: only what this mod calls.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A crafting recipe whose ingredients may lie anywhere in the grid: each one exactly once. */
public class ShapelessRecipe implements CraftingRecipe {
	private final ResourceLocation f_44199_; // id
	private final ItemStack f_44201_; // result
	private final List<Ingredient> f_44202_; // ingredients

	public ShapelessRecipe(ResourceLocation id, ItemStack result, List<Ingredient> ingredients) {
		this.f_44199_ = id;
		this.f_44201_ = result;
		this.f_44202_ = ingredients;
	}

	@Override
	public boolean m_5818_(CraftingContainer grid, Level level) {
		List<Ingredient> left = new ArrayList<>(f_44202_);
		for (int i = 0; i < grid.m_6643_(); i++) {
			ItemStack stack = grid.m_8020_(i);
			if (stack.m_41619_())
				continue;
			// Each stack takes the first remaining ingredient that accepts it. The game instead
			// searches for a full matching, so overlapping ingredients could be rejected here
			// where the game accepts them.
			boolean found = false;
			for (Iterator<Ingredient> it = left.iterator(); it.hasNext() && !found;)
				if (it.next().test(stack)) {
					it.remove();
					found = true;
				}
			if (!found)
				return false;
		}
		return left.isEmpty();
	}

	@Override
	public ItemStack m_5874_(CraftingContainer grid) {
		return f_44201_.m_41777_();
	}

	@Override
	public ItemStack m_8043_() {
		return f_44201_;
	}

	@Override
	public List<Ingredient> m_7527_() {
		return f_44202_;
	}

	@Override
	public ResourceLocation m_6423_() {
		return f_44199_;
	}
}
