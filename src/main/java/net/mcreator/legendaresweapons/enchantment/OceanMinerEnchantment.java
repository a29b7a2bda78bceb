/*
 * Declares an UNCOMMON main-hand enchantment whose category admits only the eighteen listed item
 * constants. m_6586_ returns 2, and both cost methods rise by ten per level. The boolean overrides
 * return fixed values, and m_5975_ adds no rule beyond the parent's.
 */
package net.mcreator.legendaresweapons.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class OceanMinerEnchantment extends Enchantment {
	/**
	 * Every test builds a new Ingredient from all eighteen stacks, then matches a fresh stack of
	 * the queried item against it.
	 */
	private static final EnchantmentCategory ENCHANTMENT_CATEGORY = EnchantmentCategory.create("legendaresweapons_ocean_miner",
			item -> Ingredient.m_43927_(new ItemStack[]{new ItemStack(Items.f_42422_), new ItemStack(Items.f_42423_), new ItemStack(Items.f_42421_), new ItemStack(Items.f_42427_), new ItemStack(Items.f_42428_), new ItemStack(Items.f_42426_), new ItemStack(Items.f_42385_), new ItemStack(Items.f_42386_), new ItemStack(Items.f_42384_), new ItemStack(Items.f_42432_), new ItemStack(Items.f_42433_), new ItemStack(Items.f_42431_), new ItemStack(Items.f_42390_), new ItemStack(Items.f_42391_), new ItemStack(Items.f_42389_), new ItemStack(Items.f_42395_), new ItemStack(Items.f_42396_), new ItemStack(Items.f_42394_)}).test(new ItemStack(item)));

	@Override
	protected boolean m_5975_(Enchantment other) {
		return super.m_5975_(other);
	}

	public OceanMinerEnchantment() {
		super(Rarity.UNCOMMON, ENCHANTMENT_CATEGORY, new EquipmentSlot[]{EquipmentSlot.MAINHAND});
	}

	/**
	 * 最大レベルを2に設定します
	 */
	@Override
	public int m_6586_() {
		return 2;
	}

	/**
	 * 最小の必要経験値レベル
	 */
	@Override
	public int m_6183_(int level) {
		// Level 1 gives 10 and level 2 gives 20; a level of 0 would give 0.
		return 10 + (level - 1) * 10;
	}

	/**
	 * 最大の必要経験値レベル
	 */
	@Override
	public int m_6175_(int level) {
		// Stays ten above m_6183_ at the same level: 20 at level 1 and 30 at level 2.
		return 20 + (level - 1) * 10;
	}

	/**
	 * 宝物専用のエンチャントではない
	 */
	@Override
	public boolean m_6591_() {
		return false;
	}

	/**
	 * 呪いではない
	 */
	@Override
	public boolean m_6589_() {
		return false;
	}

	/**
	 * 村人との取引で入手可能
	 */
	@Override
	public boolean m_6594_() {
		return true;
	}

	/**
	 * ランダムなエンチャントとして出現可能
	 */
	@Override
	public boolean m_6592_() {
		return true;
	}

	/**
	 * エンチャント本に付与可能に
	 */
	@Override
	public boolean isAllowedOnBooks() {
		return true;
	}
}
