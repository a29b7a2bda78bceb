// Stand-in for the game's Ingredient: only what this mod calls.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** What a recipe slot accepts: any stack of one of its items (the tag of the stack is not looked at). */
public class Ingredient implements Predicate<ItemStack> {
	private final ItemStack[] f_43903_; // itemStacks

	private Ingredient(ItemStack[] stacks) {
		this.f_43903_ = stacks;
	}

	public static Ingredient m_151265_() { // of() - accepts nothing but the empty stack
		return new Ingredient(new ItemStack[0]);
	}

	public static Ingredient m_43927_(ItemStack... stacks) { // of(ItemStack...)
		return new Ingredient(Arrays.stream(stacks).filter(s -> !s.m_41619_()).map(ItemStack::m_41777_).toArray(ItemStack[]::new));
	}

	public static Ingredient m_43929_(ItemLike... items) { // of(ItemLike...)
		return m_43927_(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
	}

	public boolean m_43947_() { // isEmpty
		return f_43903_.length == 0;
	}

	@Override
	public boolean test(ItemStack stack) {
		if (stack == null)
			return false;
		if (m_43947_())
			return stack.m_41619_();
		for (ItemStack s : f_43903_)
			if (s.m_150930_(stack.m_41720_()))
				return true;
		return false;
	}
}
