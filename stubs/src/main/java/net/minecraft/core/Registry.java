// Stand-in for the game's Registry: only what this mod calls.
package net.minecraft.core;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

// A vanilla registry is a view of the Forge registry of the same things.
public abstract class Registry<T> {
	// ENCHANTMENT
	public static final Registry<Enchantment> f_122825_ = of(() -> ForgeRegistries.ENCHANTMENTS);

	// getKey
	public abstract ResourceLocation m_7981_(T value);

	// get
	public abstract T m_7745_(ResourceLocation id);

	// containsKey
	public abstract boolean m_7804_(ResourceLocation id);

	private static <T> Registry<T> of(Supplier<IForgeRegistry<T>> forge) {
		return new Registry<>() {
			public ResourceLocation m_7981_(T value) {
				return forge.get().getKey(value);
			}

			public T m_7745_(ResourceLocation id) {
				return forge.get().getValue(id);
			}

			public boolean m_7804_(ResourceLocation id) {
				return forge.get().containsKey(id);
			}
		};
	}
}
