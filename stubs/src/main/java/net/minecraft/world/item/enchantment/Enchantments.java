// Stand-in for the game's Enchantments: only what this mod calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla enchantments under their real ids in ForgeRegistries.ENCHANTMENTS: Unbreaking, which
 * the mod names, and those the mod looks up by id (Aquaria's loot) with their real rarity,
 * category, maximum level and exclusive groups.
 */
public class Enchantments {
	private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
	private static final EquipmentSlot[] HAND = {EquipmentSlot.MAINHAND};
	public static final Enchantment f_44986_ = register("unbreaking", new int[]{5, 8, 50}, 'S', Enchantment.Rarity.UNCOMMON, EnchantmentCategory.BREAKABLE, 3, null, EquipmentSlot.values()); // UNBREAKING

	static {
		register("protection", new int[]{1, 11, 11}, 'M', Enchantment.Rarity.COMMON, EnchantmentCategory.ARMOR, 4, "protection", ARMOR);
		register("fire_protection", new int[]{10, 8, 8}, 'M', Enchantment.Rarity.UNCOMMON, EnchantmentCategory.ARMOR, 4, "protection", ARMOR);
		register("feather_falling", new int[]{5, 6, 6}, 'M', Enchantment.Rarity.UNCOMMON, EnchantmentCategory.ARMOR_FEET, 4, null, ARMOR);
		register("blast_protection", new int[]{5, 8, 8}, 'M', Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR, 4, "protection", ARMOR);
		register("projectile_protection", new int[]{3, 6, 6}, 'M', Enchantment.Rarity.UNCOMMON, EnchantmentCategory.ARMOR, 4, "protection", ARMOR);
		register("thorns", new int[]{10, 20, 50}, 'S', Enchantment.Rarity.VERY_RARE, EnchantmentCategory.ARMOR_CHEST, 3, null, ARMOR);
		register("depth_strider", new int[]{10, 10, 15}, 'M', Enchantment.Rarity.RARE, EnchantmentCategory.ARMOR_FEET, 3, null, ARMOR);
		register("sharpness", new int[]{1, 11, 20}, 'M', Enchantment.Rarity.COMMON, EnchantmentCategory.WEAPON, 5, "damage", HAND);
		register("smite", new int[]{5, 8, 20}, 'M', Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 5, "damage", HAND);
		register("bane_of_arthropods", new int[]{5, 8, 20}, 'M', Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 5, "damage", HAND);
		register("knockback", new int[]{5, 20, 50}, 'S', Enchantment.Rarity.UNCOMMON, EnchantmentCategory.WEAPON, 2, null, HAND);
		register("fire_aspect", new int[]{10, 20, 50}, 'S', Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, 2, null, HAND);
		register("looting", new int[]{15, 9, 50}, 'S', Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, 3, null, HAND);
		register("sweeping", new int[]{5, 9, 15}, 'M', Enchantment.Rarity.RARE, EnchantmentCategory.WEAPON, 3, null, HAND);
		// The game lets shears take Efficiency as well, but this stub's canEnchant has no such
		// case, so shears are only accepted if the DIGGER category itself accepts them.
		register("efficiency", new int[]{1, 10, 50}, 'S', Enchantment.Rarity.COMMON, EnchantmentCategory.DIGGER, 5, null, HAND);
		register("silk_touch", new int[]{15, 0, 50}, 'S', Enchantment.Rarity.VERY_RARE, EnchantmentCategory.DIGGER, 1, "drops", HAND);
		register("fortune", new int[]{15, 9, 50}, 'S', Enchantment.Rarity.RARE, EnchantmentCategory.DIGGER, 3, "drops", HAND);
		register("power", new int[]{1, 10, 15}, 'M', Enchantment.Rarity.COMMON, EnchantmentCategory.BOW, 5, null, HAND);
		register("punch", new int[]{12, 20, 25}, 'M', Enchantment.Rarity.RARE, EnchantmentCategory.BOW, 2, null, HAND);
		register("quick_charge", new int[]{12, 20, 50}, 'C', Enchantment.Rarity.UNCOMMON, EnchantmentCategory.CROSSBOW, 3, null, HAND);
		register("piercing", new int[]{1, 10, 50}, 'C', Enchantment.Rarity.COMMON, EnchantmentCategory.CROSSBOW, 4, null, HAND);
		register("mending", new int[]{25, 25, 50}, 'M', Enchantment.Rarity.RARE, EnchantmentCategory.BREAKABLE, 1, null, EquipmentSlot.values());
	}

	private static Enchantment register(String id, int[] cost, char maxCostKind, Enchantment.Rarity rarity, EnchantmentCategory category, int maxLevel, String exclusiveGroup, EquipmentSlot... slots) {
		Enchantment enchantment = new Vanilla(rarity, category, slots, maxLevel, exclusiveGroup, cost, maxCostKind);
		ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("minecraft", id), enchantment);
		return enchantment;
	}

	/**
	 * One vanilla enchantment: two of the same exclusive group (sharpness/smite, silk touch/fortune
	 * ...) don't go together. Its enchanting costs are the game's: the minimum is base + (level - 1)
	 * * step; the maximum is the minimum plus span ('M'), the default minimum 1 + level * 10 plus
	 * span ('S'), or span itself ('C').
	 */
	private static class Vanilla extends Enchantment {
		private final int maxLevel;
		private final String exclusiveGroup;
		private final int[] cost;
		private final char maxCostKind;

		Vanilla(Enchantment.Rarity rarity, EnchantmentCategory category, EquipmentSlot[] slots, int maxLevel, String exclusiveGroup, int[] cost, char maxCostKind) {
			super(rarity, category, slots);
			this.maxLevel = maxLevel;
			this.exclusiveGroup = exclusiveGroup;
			this.cost = cost;
			this.maxCostKind = maxCostKind;
		}

		@Override
		public int m_6183_(int level) {
			return cost[0] + (level - 1) * cost[1];
		}

		@Override
		public int m_6175_(int level) {
			return switch (maxCostKind) {
				case 'M' -> m_6183_(level) + cost[2];
				case 'S' -> super.m_6183_(level) + cost[2];
				default -> cost[2];
			};
		}

		@Override
		public int m_6586_() {
			return maxLevel;
		}

		@Override
		protected boolean m_5975_(Enchantment other) {
			return super.m_5975_(other) && (exclusiveGroup == null || !(other instanceof Vanilla v && exclusiveGroup.equals(v.exclusiveGroup)));
		}

		@Override
		public boolean m_6591_() {
			return ForgeRegistries.ENCHANTMENTS.getKey(this).m_135815_().equals("mending");
		}

		/** Damage enchantments also go on axes, thorns on any armor piece. */
		@Override
		public boolean m_6081_(ItemStack stack) {
			if ("damage".equals(exclusiveGroup) && stack.m_41720_() instanceof AxeItem)
				return true;
			if (f_44672_ == EnchantmentCategory.ARMOR_CHEST && stack.m_41720_() instanceof ArmorItem)
				return true;
			return super.m_6081_(stack);
		}
	}
}
