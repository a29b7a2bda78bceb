// Stand-in for the game's EnchantmentCategory: only what this mod calls.
package net.minecraft.world.item.enchantment;

import java.util.function.Predicate;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;

/**
 * What kind of item an enchantment may go on. The game's is an enum that Forge extends at run time
 * (create); the stand-in keeps the same constants as a class, each with its test.
 */
public final class EnchantmentCategory {
	public static final EnchantmentCategory ARMOR = new EnchantmentCategory("ARMOR", item -> item instanceof ArmorItem);
	public static final EnchantmentCategory ARMOR_FEET = new EnchantmentCategory("ARMOR_FEET", item -> item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.FEET);
	public static final EnchantmentCategory ARMOR_LEGS = new EnchantmentCategory("ARMOR_LEGS", item -> item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.LEGS);
	public static final EnchantmentCategory ARMOR_CHEST = new EnchantmentCategory("ARMOR_CHEST", item -> item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.CHEST);
	public static final EnchantmentCategory ARMOR_HEAD = new EnchantmentCategory("ARMOR_HEAD", item -> item instanceof ArmorItem armor && armor.m_40402_() == EquipmentSlot.HEAD);
	public static final EnchantmentCategory WEAPON = new EnchantmentCategory("WEAPON", item -> item instanceof SwordItem);
	public static final EnchantmentCategory DIGGER = new EnchantmentCategory("DIGGER", item -> item instanceof DiggerItem);
	public static final EnchantmentCategory FISHING_ROD = new EnchantmentCategory("FISHING_ROD", item -> item instanceof FishingRodItem);
	/**
	 * This accepts only the vanilla trident item itself. The game accepts any TridentItem, so
	 * another trident subclass fails this test in the stub.
	 */
	public static final EnchantmentCategory TRIDENT = new EnchantmentCategory("TRIDENT", item -> item == Items.f_42713_);
	public static final EnchantmentCategory BREAKABLE = new EnchantmentCategory("BREAKABLE", Item::m_41465_);
	public static final EnchantmentCategory BOW = new EnchantmentCategory("BOW", item -> item instanceof BowItem);
	/**
	 * Vanilla also has the WEARABLE and VANISHABLE categories; this stub does not define them.
	 */
	public static final EnchantmentCategory CROSSBOW = new EnchantmentCategory("CROSSBOW", item -> item instanceof CrossbowItem);

	private final String name;
	private final Predicate<Item> delegate;

	private EnchantmentCategory(String name, Predicate<Item> delegate) {
		this.name = name;
		this.delegate = delegate;
	}

	/** Forge: a new category with its own test. */
	public static EnchantmentCategory create(String name, Predicate<Item> delegate) {
		return new EnchantmentCategory(name, delegate);
	}

	public boolean m_7454_(Item item) { // canEnchant
		return delegate.test(item);
	}

	public String name() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
