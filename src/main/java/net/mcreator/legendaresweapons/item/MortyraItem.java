package net.mcreator.legendaresweapons.item;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Sword with three modes (0 Long Reach, 1 Power Strike, 2 Ignite Strike, as ModeSwitchPacket
 * names them); the mode is only stored in the stack's NBT.
 */
public class MortyraItem extends SwordItem {
	/**
	 * The only key this class writes. Nothing here reads it back, so readers elsewhere must use
	 * the same name.
	 */
	private static final String MODE_TAG = "MortyraMode";

	public MortyraItem() {
		super(new Tier() {
			public int m_6609_() {
				return 2031;
			}

			public float m_6624_() {
				return 9f;
			}

			public float m_6631_() {
				return 4f;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 15;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -2.4f, new Item.Properties().m_41491_(LegendaresweaponsModTabs.TAB_LEGENDARES_WEAPONS).m_41497_(Rarity.EPIC));
	}

	/**
	 * Any value is stored as given; the caller decides which modes exist.
	 */
	public static void setMode(ItemStack stack, int mode) {
		// Writes into the given stack directly. No range check is made, so any int, negative ones
		// included, is kept.
		stack.m_41784_().m_128405_(MODE_TAG, mode);
	}
}
