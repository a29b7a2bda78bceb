/*
 * Builds the mod's single creative tab when load() is called, with its own icon and no search bar.
 */
package net.mcreator.legendaresweapons.init;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

public class LegendaresweaponsModTabs {
	/**
	 * This stays null until load() runs, so anything that reads it must come after that call.
	 */
	public static CreativeModeTab TAB_LEGENDARES_WEAPONS;

	public static void load() {
		TAB_LEGENDARES_WEAPONS = new CreativeModeTab("legendaresweapons.legendares_weapons") {
			@OnlyIn(Dist.CLIENT)
			@Override
			public ItemStack m_6976_() {
				// This makes a new stack of VOIDBREAKER on each call, so that item must already be
				// registered.
				return new ItemStack(LegendaresweaponsModItems.VOIDBREAKER.get());
			}

			@Override
			public boolean hasSearchBar() {
				return false;
			}
		};
	}
}
