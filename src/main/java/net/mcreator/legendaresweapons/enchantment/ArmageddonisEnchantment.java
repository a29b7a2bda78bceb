/*
 * Declares a VERY_RARE main-hand enchantment whose category admits only the two item constants in
 * its predicate. m_6586_ returns 1, and m_6183_ and m_6175_ return 30 and 50 for every level.
 */
package net.mcreator.legendaresweapons.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class ArmageddonisEnchantment extends Enchantment {
	/**
	 * Each test rebuilds the Ingredient and wraps the queried item in a new stack before matching.
	 */
	private static final EnchantmentCategory ENCHANTMENT_CATEGORY = EnchantmentCategory.create("legendaresweapons_armageddonis",
			item -> Ingredient.m_43927_(new ItemStack[]{new ItemStack(Items.f_42411_), new ItemStack(Items.f_42717_)}).test(new ItemStack(item)));

	public ArmageddonisEnchantment() {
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
