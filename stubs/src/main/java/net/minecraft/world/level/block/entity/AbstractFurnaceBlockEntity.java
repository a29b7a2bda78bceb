// Stand-in for the game's AbstractFurnaceBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

// Three slots: input, fuel, result.
public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
	protected AbstractFurnaceBlockEntity(BlockPos pos, BlockState state) {
		super(pos, state, 3);
	}

	// getFuel: burn ticks of the vanilla fuels among the items that exist
	public static Map<Item, Integer> m_58423_() {
		// At most these 20 fuels, each kept only if its item is registered; the game's map holds
		// many more, such as every log, plank and wool.
		Map<Item, Integer> fuel = new LinkedHashMap<>();
		add(fuel, "lava_bucket", 20000);
		add(fuel, "coal_block", 16000);
		add(fuel, "blaze_rod", 2400);
		add(fuel, "coal", 1600);
		add(fuel, "charcoal", 1600);
		add(fuel, "oak_log", 300);
		add(fuel, "oak_planks", 300);
		add(fuel, "crafting_table", 300);
		add(fuel, "chest", 300);
		add(fuel, "barrel", 300);
		add(fuel, "oak_fence", 300);
		add(fuel, "bow", 300);
		add(fuel, "fishing_rod", 300);
		add(fuel, "wooden_sword", 200);
		add(fuel, "wooden_pickaxe", 200);
		add(fuel, "wooden_axe", 200);
		add(fuel, "wooden_shovel", 200);
		add(fuel, "wooden_hoe", 200);
		add(fuel, "stick", 100);
		add(fuel, "bamboo", 50);
		return fuel;
	}

	// isFuel
	public static boolean m_58399_(ItemStack stack) {
		return m_58423_().containsKey(stack.m_41720_());
	}

	private static void add(Map<Item, Integer> fuel, String id, int ticks) {
		ResourceLocation key = new ResourceLocation("minecraft", id);
		if (ForgeRegistries.ITEMS.containsKey(key))
			fuel.put(ForgeRegistries.ITEMS.getValue(key), ticks);
	}
}
