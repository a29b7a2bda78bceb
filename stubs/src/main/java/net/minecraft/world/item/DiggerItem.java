// Stand-in for the game's DiggerItem: only what this mod calls.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A tool that mines one kind of block. The game names the kind with a block tag
 * (minecraft:mineable/pickaxe ...); the stand-in keeps the tag's path and a small table of the
 * blocks in each such tag, with the tier level each block needs.
 */
public class DiggerItem extends TieredItem {
	/**
	 * The game reads these tags from data, where they hold many more blocks. Here any block
	 * missing from this table, or outside the minecraft namespace, mines at normal speed and is
	 * never the correct tool.
	 */
	private static final Map<String, Map<String, Integer>> MINEABLE = Map.of(
			"mineable/pickaxe", Map.ofEntries(Map.entry("stone", 0), Map.entry("cobblestone", 0), Map.entry("deepslate", 0), Map.entry("coal_ore", 0), Map.entry("iron_ore", 1), Map.entry("iron_block", 1), Map.entry("lapis_ore", 1), Map.entry("gold_ore", 2), Map.entry("gold_block", 2), Map.entry("diamond_ore", 2), Map.entry("redstone_ore", 2), Map.entry("emerald_ore", 2), Map.entry("obsidian", 3)),
			"mineable/axe", Map.of("oak_log", 0, "oak_planks", 0, "chest", 0, "trapped_chest", 0, "crafting_table", 0, "barrel", 0),
			"mineable/shovel", Map.of("dirt", 0, "grass_block", 0, "sand", 0, "gravel", 0, "clay", 0, "snow_block", 0),
			"mineable/hoe", Map.of("hay_block", 0, "oak_leaves", 0, "sponge", 0));
	private final String f_40979_; // blocks (the mineable tag)
	protected final float f_40980_; // speed
	private final float f_40981_; // attackDamageBaseline
	private final Multimap<Attribute, AttributeModifier> f_40982_; // defaultModifiers

	public DiggerItem(float attackDamage, float attackSpeed, Tier tier, String mineableTag, Item.Properties properties) {
		super(tier, properties);
		this.f_40979_ = mineableTag;
		this.f_40980_ = tier.m_6624_();
		this.f_40981_ = attackDamage + tier.m_6631_();
		this.f_40982_ = ImmutableMultimap.of(Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", f_40981_, AttributeModifier.Operation.ADDITION),
				Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
	}

	private Integer levelNeeded(BlockState state) {
		ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
		if (id == null || !id.m_135827_().equals("minecraft"))
			return null;
		return MINEABLE.getOrDefault(f_40979_, Map.of()).get(id.m_135815_());
	}

	@Override
	public float m_8102_(ItemStack stack, BlockState state) {
		return levelNeeded(state) != null ? f_40980_ : 1.0F;
	}

	@Override
	public boolean m_8096_(BlockState state) {
		Integer needed = levelNeeded(state);
		return needed != null && m_43314_().m_6604_() >= needed;
	}

	@Override
	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
		stack.m_41622_(2, attacker, TieredItem::logBreak);
		return true;
	}

	@Override
	public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
		// Unlike the game, which spares durability for blocks with a destroy speed of zero, every
		// block mined on the server costs one durability here.
		if (!level.f_46443_)
			stack.m_41622_(1, miner, TieredItem::logBreak);
		return true;
	}

	@Override
	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
		return slot == EquipmentSlot.MAINHAND ? f_40982_ : super.m_7167_(slot);
	}
}
