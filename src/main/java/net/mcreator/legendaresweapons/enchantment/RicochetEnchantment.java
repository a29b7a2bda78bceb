/*
 * Declares a VERY_RARE off-hand enchantment that accepts the same two item constants as the
 * main-hand Armageddonis and Destinatus classes. m_6586_ returns 1, and m_6183_ and m_6175_ return
 * fixed values of 30 and 50.
 */
package net.mcreator.legendaresweapons.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class RicochetEnchantment extends Enchantment {
	/**
	 * Matching rebuilds the Ingredient on each call and compares it with a fresh stack of the
	 * queried item.
	 */
	private static final EnchantmentCategory ENCHANTMENT_CATEGORY = EnchantmentCategory.create("legendaresweapons_ricochet",
			item -> Ingredient.m_43927_(new ItemStack[]{new ItemStack(Items.f_42411_), new ItemStack(Items.f_42717_)}).test(new ItemStack(item)));

	public RicochetEnchantment() {
		super(Rarity.VERY_RARE, ENCHANTMENT_CATEGORY, new EquipmentSlot[]{EquipmentSlot.OFFHAND});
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
