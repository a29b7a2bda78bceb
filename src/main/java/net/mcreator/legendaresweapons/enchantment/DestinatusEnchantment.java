/*
 * Declares a VERY_RARE main-hand enchantment under the category name legendaresweapons_destinatus.
 * m_6586_ returns 1, and m_6183_ and m_6175_ return 30 and 50 whatever the level.
 */
package net.mcreator.legendaresweapons.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class DestinatusEnchantment extends Enchantment {
	/**
	 * Lists the same two item constants as ArmageddonisEnchantment, but this class registers its
	 * own named category built from them.
	 */
	private static final EnchantmentCategory ENCHANTMENT_CATEGORY = EnchantmentCategory.create("legendaresweapons_destinatus",
			item -> Ingredient.m_43927_(new ItemStack[]{new ItemStack(Items.f_42411_), new ItemStack(Items.f_42717_)}).test(new ItemStack(item)));

	public DestinatusEnchantment() {
		super(Rarity.VERY_RARE, ENCHANTMENT_CATEGORY, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
	}

	public int m_6183_(int level) {
		return 30;
	}

	public int m_6175_(int level) {
		return 50;
	}

	public int m_6586_() {
		return 1;
	}
}
