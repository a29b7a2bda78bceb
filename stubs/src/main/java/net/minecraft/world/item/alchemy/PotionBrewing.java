// Stand-in for the game's PotionBrewing: only what this mod calls.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla brewing rules for the potions the stand-in knows: a potion mix turns one potion into
 * another (water + nether wart -> awkward, awkward + sugar -> swiftness, + redstone -> long, +
 * glowstone -> strong, healing + fermented spider eye -> harming ...); a container mix changes the
 * bottle (potion + gunpowder -> splash, splash + dragon's breath -> lingering).
 */
public class PotionBrewing {
	private static final List<Mix<Potion>> POTION_MIXES = new ArrayList<>();
	private static final List<Mix<Item>> CONTAINER_MIXES = new ArrayList<>();

	private record Mix<T>(T from, Item ingredient, T to) {
	}

	private static void load() {
		if (!POTION_MIXES.isEmpty())
			return;
		Items.f_41852_.getClass(); // the vanilla items are registered when Items loads
		// Only these mixes exist in this stub. Vanilla also turns water into mundane with items
		// such as sugar, spider eye or blaze powder, and has whole potion lines this stub lacks
		// (night vision, leaping, slowness, water breathing and others), so hasMix gives false for
		// those pairs here.
		potion(Potions.f_43599_, "glowstone_dust", Potions.f_43601_);
		potion(Potions.f_43599_, "redstone", Potions.f_43600_);
		potion(Potions.f_43599_, "nether_wart", Potions.f_43602_);
		potion(Potions.f_43602_, "sugar", Potions.f_43612_);
		potion(Potions.f_43612_, "redstone", Potions.f_43613_);
		potion(Potions.f_43612_, "glowstone_dust", Potions.f_43614_);
		potion(Potions.f_43602_, "magma_cream", Potions.f_43610_);
		potion(Potions.f_43610_, "redstone", Potions.f_43611_);
		potion(Potions.f_43602_, "glistering_melon_slice", Potions.f_43623_);
		potion(Potions.f_43623_, "glowstone_dust", Potions.f_43581_);
		potion(Potions.f_43623_, "fermented_spider_eye", Potions.f_43582_);
		potion(Potions.f_43581_, "fermented_spider_eye", Potions.f_43583_);
		potion(Potions.f_43582_, "glowstone_dust", Potions.f_43583_);
		potion(Potions.f_43584_, "fermented_spider_eye", Potions.f_43582_);
		potion(Potions.f_43585_, "fermented_spider_eye", Potions.f_43582_);
		potion(Potions.f_43586_, "fermented_spider_eye", Potions.f_43583_);
		potion(Potions.f_43602_, "spider_eye", Potions.f_43584_);
		potion(Potions.f_43584_, "redstone", Potions.f_43585_);
		potion(Potions.f_43584_, "glowstone_dust", Potions.f_43586_);
		potion(Potions.f_43602_, "ghast_tear", Potions.f_43587_);
		potion(Potions.f_43587_, "redstone", Potions.f_43588_);
		potion(Potions.f_43587_, "glowstone_dust", Potions.f_43589_);
		potion(Potions.f_43602_, "blaze_powder", Potions.f_43590_);
		potion(Potions.f_43590_, "redstone", Potions.f_43591_);
		potion(Potions.f_43590_, "glowstone_dust", Potions.f_43592_);
		CONTAINER_MIXES.add(new Mix<>(Items.f_42589_, item("gunpowder"), Items.f_42736_));
		CONTAINER_MIXES.add(new Mix<>(Items.f_42736_, item("dragon_breath"), Items.f_42739_));
	}

	private static void potion(Potion from, String ingredient, Potion to) {
		POTION_MIXES.add(new Mix<>(from, item(ingredient), to));
	}

	private static Item item(String id) {
		return ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", id));
	}

	private static boolean isContainer(ItemStack stack) {
		return stack.m_150930_(Items.f_42589_) || stack.m_150930_(Items.f_42736_) || stack.m_150930_(Items.f_42739_);
	}

	public static boolean m_43506_(ItemStack stack) { // isIngredient
		load();
		for (Mix<Potion> mix : POTION_MIXES)
			if (stack.m_150930_(mix.ingredient()))
				return true;
		for (Mix<Item> mix : CONTAINER_MIXES)
			if (stack.m_150930_(mix.ingredient()))
				return true;
		return false;
	}

	public static boolean m_43508_(ItemStack input, ItemStack reagent) { // hasMix
		load();
		if (!isContainer(input))
			return false;
		for (Mix<Item> mix : CONTAINER_MIXES)
			if (input.m_150930_(mix.from()) && reagent.m_150930_(mix.ingredient()))
				return true;
		Potion potion = PotionUtils.m_43579_(input);
		for (Mix<Potion> mix : POTION_MIXES)
			if (mix.from() == potion && reagent.m_150930_(mix.ingredient()))
				return true;
		return false;
	}

	public static ItemStack m_43529_(ItemStack reagent, ItemStack input) { // mix
		load();
		if (input.m_41619_())
			return input;
		Potion potion = PotionUtils.m_43579_(input);
		for (Mix<Item> mix : CONTAINER_MIXES)
			if (input.m_150930_(mix.from()) && reagent.m_150930_(mix.ingredient()))
				return PotionUtils.m_43549_(new ItemStack(mix.to()), potion);
		for (Mix<Potion> mix : POTION_MIXES)
			if (mix.from() == potion && reagent.m_150930_(mix.ingredient()))
				return PotionUtils.m_43549_(new ItemStack(input.m_41720_()), mix.to());
		return input;
	}
}
