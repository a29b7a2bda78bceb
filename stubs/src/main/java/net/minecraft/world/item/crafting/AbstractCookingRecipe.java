// Stand-in for the game's AbstractCookingRecipe: only what this mod calls.
package net.minecraft.world.item.crafting;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** One ingredient cooked into a result in a furnace, blast furnace or smoker, taking cookingTime ticks. */
public abstract class AbstractCookingRecipe implements Recipe<Container> {
	protected final RecipeType<?> f_43726_; // type
	protected final ResourceLocation f_43727_; // id
	protected final Ingredient f_43729_; // ingredient
	protected final ItemStack f_43730_; // result
	protected final int f_43732_; // cookingTime

	public AbstractCookingRecipe(RecipeType<?> type, ResourceLocation id, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
		this.f_43726_ = type;
		this.f_43727_ = id;
		this.f_43729_ = ingredient;
		this.f_43730_ = result;
		// The experience is dropped here; the game keeps it for the furnace to award when the
		// result is taken.
		this.f_43732_ = cookingTime;
	}

	@Override
	public boolean m_5818_(Container container, Level level) {
		return f_43729_.test(container.m_8020_(0));
	}

	@Override
	public ItemStack m_5874_(Container container) {
		return f_43730_.m_41777_();
	}

	@Override
	public ItemStack m_8043_() {
		return f_43730_;
	}

	@Override
	public List<Ingredient> m_7527_() {
		return List.of(f_43729_);
	}

	@Override
	public ResourceLocation m_6423_() {
		return f_43727_;
	}

	@Override
	public RecipeType<?> m_6671_() {
		return f_43726_;
	}

	public int m_43753_() { // getCookingTime
		return f_43732_;
	}
}
