/*
 * A sword that grows stronger with kills and keeps all its progress in the item stack's NBT tag.
 * In m_7579_, a player's hit that leaves the target dead raises the kill counters. Once enough
 * kills build up since the last upgrade, it adds 0.35 to a stored bonus and resets the per-level
 * counter. getAttributeModifiers turns that stored bonus into an extra main-hand attack-damage
 * modifier, and m_7373_ shows the same counters as tooltip lines. The three methods share only the
 * tag keys below, so renaming a key strands the progress already saved on existing stacks.
 */
package net.mcreator.legendaresweapons.item;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModTabs;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;

public class SpearXIItem extends SwordItem {

	// NBT tag keys
	private static final String KILL_COUNT_TAG = "KillCount";
	/**
	 * Holds the running bonus as a float so repeated +0.35 steps add up; getAttributeModifiers
	 * reads it back.
	 */
	private static final String BONUS_DAMAGE_TAG = "BonusDamage";
	private static final String UPGRADE_LEVEL_TAG = "UpgradeLevel";
	/**
	 * Counts kills toward the next upgrade only and is reset to 0 on each upgrade, while KillCount
	 * stays a lifetime total.
	 */
	private static final String KILLS_SINCE_UPGRADE_TAG = "KillsSinceUpgrade";

	// Attribute modifier UUID for damage
	private static final java.util.UUID BONUS_DAMAGE_UUID = java.util.UUID.fromString("a3d5c6e7-8f9a-4b1c-2d3e-4f5a6b7c8d9e");

	/**
	 * Builds an inline tier and passes 3 and -2.2f as the sword's own damage and speed values on
	 * top of it.
	 */
	public SpearXIItem() {
		super(new Tier() {
			public int m_6609_() {
				return 11000;
			}

			public float m_6624_() {
				return 16f;
			}

			public float m_6631_() {
				return 1f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 26;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -2.2f, new Item.Properties().m_41491_(LegendaresweaponsModTabs.TAB_LEGENDARES_WEAPONS));
	}

	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {

		// The base hit handling runs first and its result is returned unchanged; the bookkeeping
		// below only adds to it.
		boolean result = super.m_7579_(stack, target, attacker);
		// Only a hit that leaves the target not alive, dealt by a Player, counts as a kill, so
		// mobs holding the spear never progress it.
		if (!target.m_6084_() && attacker instanceof Player player) {
			// m_41784_ creates the tag if the stack has none, and missing keys read as 0, so a
			// fresh spear starts at level 0 with no kills.
			CompoundTag tag = stack.m_41784_();
			int killCount = tag.m_128451_(KILL_COUNT_TAG);
			int upgradeLevel = tag.m_128451_(UPGRADE_LEVEL_TAG);
			int killsSinceUpgrade = tag.m_128451_(KILLS_SINCE_UPGRADE_TAG);
			killCount++;
			killsSinceUpgrade++;
			tag.m_128405_(KILL_COUNT_TAG, killCount);
			tag.m_128405_(KILLS_SINCE_UPGRADE_TAG, killsSinceUpgrade);

			// The threshold grows by one per level: level 0 needs 2 kills, level 1 needs 3, level
			// 2 needs 4, so level 3 takes 2+3+4 = 9 kills and gives a 1.05 bonus.
			int requiredKills = 2 + upgradeLevel;
			if (killsSinceUpgrade >= requiredKills) {
				float bonusDamage = tag.m_128457_(BONUS_DAMAGE_TAG);
				bonusDamage += 0.35f; // Each upgrade adds 0.35 damage
				upgradeLevel++;
				tag.m_128350_(BONUS_DAMAGE_TAG, bonusDamage);
				tag.m_128405_(UPGRADE_LEVEL_TAG, upgradeLevel);
				tag.m_128405_(KILLS_SINCE_UPGRADE_TAG, 0);
				Level level = player.f_19853_;

				// The final true argument shows the message on the action bar instead of in chat.
				player.m_5661_(Component.m_237113_("Spear XI evolved! ").m_130940_(net.minecraft.ChatFormatting.GOLD).m_7220_(Component.m_237113_("+0.35 Attack Damage! ").m_130940_(net.minecraft.ChatFormatting.GREEN)).m_7220_(Component.m_237113_("(Level " + upgradeLevel + ")").m_130940_(net.minecraft.ChatFormatting.AQUA)), true);
				level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5f, 1.5f);
			}
		}

		return result;
	}

	@Override
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		Multimap<Attribute, AttributeModifier> multimap = HashMultimap.create();
		if (slot == EquipmentSlot.MAINHAND) {
			multimap.putAll(super.getAttributeModifiers(slot, stack));
			// m_41783_ does not create a tag, so a stack that never scored a kill can give null
			// here; that case counts as zero bonus.
			CompoundTag tag = stack.m_41783_();
			float bonusDamage = tag == null ? 0 : tag.m_128457_(BONUS_DAMAGE_TAG);
			if (bonusDamage > 0) {
				// The fixed UUID keeps the bonus as a single modifier that is replaced rather than
				// stacked; ADDITION adds the raw value, e.g. 0.70 after two upgrades.
				multimap.put(Attributes.f_22281_, new AttributeModifier(BONUS_DAMAGE_UUID, "Spear XI Bonus Damage", bonusDamage, AttributeModifier.Operation.ADDITION));
			}
		}
		return multimap;
	}

	@Override
	public void m_7373_(ItemStack itemstack, Level level, List<Component> list, TooltipFlag flag) {
		super.m_7373_(itemstack, level, list, flag);
		list.add(Component.m_237115_("item.legendaresweapons.spear_xi.description_0"));
		CompoundTag tag = itemstack.m_41784_();
		int killCount = tag.m_128451_(KILL_COUNT_TAG);
		float bonusDamage = tag.m_128457_(BONUS_DAMAGE_TAG);
		int upgradeLevel = tag.m_128451_(UPGRADE_LEVEL_TAG);
		int killsSinceUpgrade = tag.m_128451_(KILLS_SINCE_UPGRADE_TAG);
		// Uses the same formula as m_7579_ so the shown target matches the real threshold; change
		// both together.
		int requiredKills = 2 + upgradeLevel;
		list.add(Component.m_237113_(""));
		list.add(Component.m_237113_("Upgrade Level: " + upgradeLevel).m_130940_(net.minecraft.ChatFormatting.AQUA));
		list.add(Component.m_237113_("Total Kills: " + killCount).m_130940_(net.minecraft.ChatFormatting.GRAY));
		if (bonusDamage > 0) {
			// Two decimals hide float drift from repeated 0.35 additions, showing 1.05 after three
			// upgrades.
			list.add(Component.m_237113_("Bonus Damage: +" + String.format("%.2f", bonusDamage)).m_130940_(net.minecraft.ChatFormatting.GREEN));
		}
		list.add(Component.m_237113_(""));
		// Shows progress within the current level only, e.g. 1/3 at level 1 after one kill since
		// the last upgrade.
		list.add(Component.m_237113_("Next upgrade: " + killsSinceUpgrade + "/" + requiredKills + " kills").m_130940_(net.minecraft.ChatFormatting.YELLOW));
	}

}
