// Stand-in for the game's Item: only what this mod calls.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
	public static final Map<Block, Item> f_41373_ = new HashMap<>(); // BY_BLOCK
	protected static final UUID f_41374_ = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF"); // BASE_ATTACK_DAMAGE_UUID
	protected static final UUID f_41375_ = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3"); // BASE_ATTACK_SPEED_UUID
	protected final CreativeModeTab f_41377_; // category
	private final int f_41370_; // maxStackSize
	private final int f_41371_; // maxDamage
	private final Item f_41378_; // craftingRemainingItem
	private String f_41379_; // descriptionId

	/**
	 * Rarity and fire resistance set on the properties are not copied here, so unlike the game's
	 * items these settings have no effect.
	 */
	public Item(Item.Properties properties) {
		this.f_41377_ = properties.category;
		this.f_41370_ = properties.maxStackSize;
		this.f_41371_ = properties.maxDamage;
		this.f_41378_ = properties.craftingRemainingItem;
	}

	/** Block.asItem() answers through this map; an unknown block has no item (air). */
	public static Item m_41439_(Block block) { // byBlock
		Items.f_41852_.getClass(); // the vanilla block items are made when Items loads
		return f_41373_.getOrDefault(block, Items.f_41852_);
	}

	@Override
	public Item m_5456_() { // asItem
		return this;
	}

	public CreativeModeTab m_41471_() { // getItemCategory
		return f_41377_;
	}

	public int m_41459_() { // getMaxStackSize
		return f_41370_;
	}

	public int m_41462_() { // getMaxDamage
		return f_41371_;
	}

	public boolean m_41465_() { // canBeDepleted
		return f_41371_ > 0;
	}

	public Item m_41469_() { // getCraftingRemainingItem
		return f_41378_;
	}

	public String m_5524_() { // getDescriptionId: item.<namespace>.<path>
		if (f_41379_ == null) {
			ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
			// An unregistered item gets item.unregistered, where the game gives
			// item.unregistered_sadface. The value is cached either way, so registering the item
			// later does not change it.
			f_41379_ = id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
		}
		return f_41379_;
	}

	public String m_5671_(ItemStack stack) { // getDescriptionId(ItemStack)
		return m_5524_();
	}

	public Component m_7626_(ItemStack stack) { // getName
		return Component.m_237115_(m_5671_(stack));
	}

	/**
	 * Food is not modelled: the game's use starts eating an edible item, while this stub always
	 * hands the held stack back without using it.
	 */
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { // use
		return InteractionResultHolder.m_19098_(player.m_21120_(hand));
	}

	public InteractionResult m_6225_(UseOnContext context) { // useOn
		return InteractionResult.PASS;
	}

	public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { // interactLivingEntity
		return InteractionResult.PASS;
	}

	public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { // inventoryTick
	}

	public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { // appendHoverText
	}

	public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { // hurtEnemy
		return false;
	}

	public boolean m_5812_(ItemStack stack) { // isFoil
		return stack.m_41793_();
	}

	public int m_6473_() { // getEnchantmentValue
		return 0;
	}

	public boolean m_8120_(ItemStack stack) { // isEnchantable
		return m_41459_() == 1 && m_41465_();
	}

	public boolean m_8096_(BlockState state) { // isCorrectToolForDrops
		return false;
	}

	public float m_8102_(ItemStack stack, BlockState state) { // getDestroySpeed
		return 1.0F;
	}

	public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) { // mineBlock
		return false;
	}

	public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { // getDefaultAttributeModifiers
		return ImmutableMultimap.of();
	}

	/** Forge's IForgeItem hook: the stack-aware modifiers, the defaults unless overridden. */
	public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
		return m_7167_(slot);
	}

	@Override
	public String toString() {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
		return id == null ? getClass().getSimpleName() : id.m_135815_();
	}

	public static class Properties {
		int maxStackSize = 64;
		int maxDamage;
		Item craftingRemainingItem;
		CreativeModeTab category;
		Rarity rarity = Rarity.COMMON;
		boolean isFireResistant;

		public Item.Properties m_41491_(CreativeModeTab tab) { // tab
			this.category = tab;
			return this;
		}

		public Item.Properties m_41487_(int size) { // stacksTo
			if (maxDamage > 0)
				throw new RuntimeException("Unable to have damage AND stack.");
			this.maxStackSize = size;
			return this;
		}

		public Item.Properties m_41499_(int damage) { // defaultDurability
			return maxDamage == 0 ? m_41503_(damage) : this;
		}

		public Item.Properties m_41503_(int damage) { // durability
			this.maxDamage = damage;
			this.maxStackSize = 1;
			return this;
		}

		public Item.Properties m_41497_(Rarity rarity) { // rarity
			this.rarity = rarity;
			return this;
		}

		public Item.Properties m_41486_() { // fireResistant
			this.isFireResistant = true;
			return this;
		}
	}
}
