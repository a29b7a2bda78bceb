// Stand-in for the game's Items: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla items the mod names, each under its real id in ForgeRegistries.ITEMS. The workbench
 * blocks the mod only shows as icons (crafting table, furnace, anvil ...) are plain items here: the
 * stand-in world has no such blocks. Further vanilla items the host data needs (smelting and
 * brewing ingredients, block items of blocks the mod drops, the lava bucket that burns and leaves
 * its bucket) are registered by id only. The field
 * names follow the game's SRG names as the mod uses them (a few loot-only ones, f_42792_,
 * f_151052_, f_220224_, are the closest reading of their id).
 */
public class Items {
	private static final String PICKAXE = "mineable/pickaxe";
	private static final String SHOVEL = "mineable/shovel";
	private static final String HOE = "mineable/hoe";
	public static final Item f_41852_ = register("air", new Item(new Item.Properties())); // AIR
	public static final Item f_41960_ = register("crafting_table", new Item(new Item.Properties())); // CRAFTING_TABLE
	public static final Item f_41962_ = register("furnace", new Item(new Item.Properties())); // FURNACE
	public static final Item f_42009_ = register("chest", new BlockItem(Blocks.f_50087_, new Item.Properties())); // CHEST
	public static final Item f_42100_ = register("enchanting_table", new Item(new Item.Properties())); // ENCHANTING_TABLE
	public static final Item f_42146_ = register("anvil", new Item(new Item.Properties())); // ANVIL
	public static final Item f_42383_ = register("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties())); // IRON_SWORD
	/**
	 * The game builds shovels, pickaxes and hoes from ShovelItem, PickaxeItem and HoeItem, which
	 * add path-making and tilling; here they are plain DiggerItems with the same attack values and
	 * block tags.
	 */
	public static final Item f_42384_ = register("iron_shovel", new DiggerItem(1.5F, -3.0F, Tiers.IRON, SHOVEL, new Item.Properties())); // IRON_SHOVEL
	public static final Item f_42385_ = register("iron_pickaxe", new DiggerItem(1.0F, -2.8F, Tiers.IRON, PICKAXE, new Item.Properties())); // IRON_PICKAXE
	public static final Item f_42386_ = register("iron_axe", new AxeItem(Tiers.IRON, 6.0F, -3.1F, new Item.Properties())); // IRON_AXE
	public static final Item f_42388_ = register("diamond_sword", new SwordItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties())); // DIAMOND_SWORD
	public static final Item f_42389_ = register("diamond_shovel", new DiggerItem(1.5F, -3.0F, Tiers.DIAMOND, SHOVEL, new Item.Properties())); // DIAMOND_SHOVEL
	public static final Item f_42390_ = register("diamond_pickaxe", new DiggerItem(1.0F, -2.8F, Tiers.DIAMOND, PICKAXE, new Item.Properties())); // DIAMOND_PICKAXE
	public static final Item f_42391_ = register("diamond_axe", new AxeItem(Tiers.DIAMOND, 5.0F, -3.0F, new Item.Properties())); // DIAMOND_AXE
	public static final Item f_42392_ = register("diamond_hoe", new DiggerItem(-3.0F, 0.0F, Tiers.DIAMOND, HOE, new Item.Properties())); // DIAMOND_HOE
	public static final Item f_42393_ = register("netherite_sword", new SwordItem(Tiers.NETHERITE, 3, -2.4F, new Item.Properties().m_41486_())); // NETHERITE_SWORD
	public static final Item f_42394_ = register("netherite_shovel", new DiggerItem(1.5F, -3.0F, Tiers.NETHERITE, SHOVEL, new Item.Properties().m_41486_())); // NETHERITE_SHOVEL
	public static final Item f_42395_ = register("netherite_pickaxe", new DiggerItem(1.0F, -2.8F, Tiers.NETHERITE, PICKAXE, new Item.Properties().m_41486_())); // NETHERITE_PICKAXE
	public static final Item f_42396_ = register("netherite_axe", new AxeItem(Tiers.NETHERITE, 5.0F, -3.0F, new Item.Properties().m_41486_())); // NETHERITE_AXE
	public static final Item f_42397_ = register("netherite_hoe", new DiggerItem(-4.0F, 0.0F, Tiers.NETHERITE, HOE, new Item.Properties().m_41486_())); // NETHERITE_HOE
	/**
	 * Bread, the fish, the apples, the golden carrot and beef are food in the game, but none of
	 * them is given food properties here.
	 */
	public static final Item f_42406_ = register("bread", new Item(new Item.Properties())); // BREAD
	public static final Item f_42411_ = register("bow", new BowItem(new Item.Properties().m_41503_(384))); // BOW
	public static final Item f_42412_ = register("arrow", new Item(new Item.Properties())); // ARROW
	public static final Item f_42413_ = register("coal", new Item(new Item.Properties())); // COAL
	public static final Item f_42415_ = register("diamond", new Item(new Item.Properties())); // DIAMOND
	public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties())); // IRON_INGOT
	public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties())); // GOLD_INGOT
	public static final Item f_42418_ = register("netherite_ingot", new Item(new Item.Properties().m_41486_())); // NETHERITE_INGOT
	public static final Item f_42419_ = register("netherite_scrap", new Item(new Item.Properties().m_41486_())); // NETHERITE_SCRAP
	public static final Item f_42421_ = register("wooden_shovel", new DiggerItem(1.5F, -3.0F, Tiers.WOOD, SHOVEL, new Item.Properties())); // WOODEN_SHOVEL
	public static final Item f_42422_ = register("wooden_pickaxe", new DiggerItem(1.0F, -2.8F, Tiers.WOOD, PICKAXE, new Item.Properties())); // WOODEN_PICKAXE
	public static final Item f_42423_ = register("wooden_axe", new AxeItem(Tiers.WOOD, 6.0F, -3.2F, new Item.Properties())); // WOODEN_AXE
	public static final Item f_42426_ = register("stone_shovel", new DiggerItem(1.5F, -3.0F, Tiers.STONE, SHOVEL, new Item.Properties())); // STONE_SHOVEL
	public static final Item f_42427_ = register("stone_pickaxe", new DiggerItem(1.0F, -2.8F, Tiers.STONE, PICKAXE, new Item.Properties())); // STONE_PICKAXE
	public static final Item f_42428_ = register("stone_axe", new AxeItem(Tiers.STONE, 7.0F, -3.2F, new Item.Properties())); // STONE_AXE
	public static final Item f_42431_ = register("golden_shovel", new DiggerItem(1.5F, -3.0F, Tiers.GOLD, SHOVEL, new Item.Properties())); // GOLDEN_SHOVEL
	public static final Item f_42432_ = register("golden_pickaxe", new DiggerItem(1.0F, -2.8F, Tiers.GOLD, PICKAXE, new Item.Properties())); // GOLDEN_PICKAXE
	public static final Item f_42433_ = register("golden_axe", new AxeItem(Tiers.GOLD, 6.0F, -3.0F, new Item.Properties())); // GOLDEN_AXE
	public static final Item f_42436_ = register("golden_apple", new Item(new Item.Properties().m_41497_(Rarity.RARE))); // GOLDEN_APPLE
	public static final Item f_42437_ = register("enchanted_golden_apple", new Item(new Item.Properties().m_41497_(Rarity.EPIC)) {
		@Override
		public boolean m_5812_(ItemStack stack) {
			return true;
		}
	}); // ENCHANTED_GOLDEN_APPLE
	/**
	 * The game's bucket, ender pearl, potions, experience bottle, trident and shield are their own
	 * item classes (filling, throwing, drinking, blocking); here each is a plain Item built from
	 * the same stack size, durability and rarity.
	 */
	public static final Item f_42446_ = register("bucket", new Item(new Item.Properties().m_41487_(16))); // BUCKET
	public static final Item f_42450_ = register("saddle", new Item(new Item.Properties().m_41487_(1))); // SADDLE
	public static final Item f_42451_ = register("redstone", new Item(new Item.Properties())); // REDSTONE
	public static final Item f_42468_ = register("iron_helmet", new ArmorItem(ArmorMaterials.IRON, EquipmentSlot.HEAD, new Item.Properties())); // IRON_HELMET
	public static final Item f_42469_ = register("iron_chestplate", new ArmorItem(ArmorMaterials.IRON, EquipmentSlot.CHEST, new Item.Properties())); // IRON_CHESTPLATE
	public static final Item f_42470_ = register("iron_leggings", new ArmorItem(ArmorMaterials.IRON, EquipmentSlot.LEGS, new Item.Properties())); // IRON_LEGGINGS
	public static final Item f_42471_ = register("iron_boots", new ArmorItem(ArmorMaterials.IRON, EquipmentSlot.FEET, new Item.Properties())); // IRON_BOOTS
	public static final Item f_42472_ = register("diamond_helmet", new ArmorItem(ArmorMaterials.DIAMOND, EquipmentSlot.HEAD, new Item.Properties())); // DIAMOND_HELMET
	public static final Item f_42473_ = register("diamond_chestplate", new ArmorItem(ArmorMaterials.DIAMOND, EquipmentSlot.CHEST, new Item.Properties())); // DIAMOND_CHESTPLATE
	public static final Item f_42474_ = register("diamond_leggings", new ArmorItem(ArmorMaterials.DIAMOND, EquipmentSlot.LEGS, new Item.Properties())); // DIAMOND_LEGGINGS
	public static final Item f_42475_ = register("diamond_boots", new ArmorItem(ArmorMaterials.DIAMOND, EquipmentSlot.FEET, new Item.Properties())); // DIAMOND_BOOTS
	public static final Item f_42480_ = register("netherite_helmet", new ArmorItem(ArmorMaterials.NETHERITE, EquipmentSlot.HEAD, new Item.Properties().m_41486_())); // NETHERITE_HELMET
	public static final Item f_42481_ = register("netherite_chestplate", new ArmorItem(ArmorMaterials.NETHERITE, EquipmentSlot.CHEST, new Item.Properties().m_41486_())); // NETHERITE_CHESTPLATE
	public static final Item f_42482_ = register("netherite_leggings", new ArmorItem(ArmorMaterials.NETHERITE, EquipmentSlot.LEGS, new Item.Properties().m_41486_())); // NETHERITE_LEGGINGS
	public static final Item f_42483_ = register("netherite_boots", new ArmorItem(ArmorMaterials.NETHERITE, EquipmentSlot.FEET, new Item.Properties().m_41486_())); // NETHERITE_BOOTS
	public static final Item f_42502_ = register("cake", new Item(new Item.Properties().m_41487_(1))); // CAKE
	public static final Item f_42526_ = register("cod", new Item(new Item.Properties())); // COD
	public static final Item f_42527_ = register("salmon", new Item(new Item.Properties())); // SALMON
	public static final Item f_42528_ = register("tropical_fish", new Item(new Item.Properties())); // TROPICAL_FISH
	public static final Item f_42529_ = register("pufferfish", new Item(new Item.Properties())); // PUFFERFISH
	public static final Item f_42530_ = register("cooked_cod", new Item(new Item.Properties())); // COOKED_COD
	public static final Item f_42531_ = register("cooked_salmon", new Item(new Item.Properties())); // COOKED_SALMON
	public static final Item f_42534_ = register("lapis_lazuli", new Item(new Item.Properties())); // LAPIS_LAZULI
	public static final Item f_42543_ = register("brewing_stand", new Item(new Item.Properties())); // BREWING_STAND
	public static final Item f_42584_ = register("ender_pearl", new Item(new Item.Properties().m_41487_(16))); // ENDER_PEARL
	public static final Item f_42589_ = register("potion", new Item(new Item.Properties().m_41487_(1))); // POTION
	public static final Item f_42590_ = register("glass_bottle", new Item(new Item.Properties())); // GLASS_BOTTLE
	public static final Item f_42593_ = register("blaze_powder", new Item(new Item.Properties())); // BLAZE_POWDER
	public static final Item f_42612_ = register("experience_bottle", new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)) {
		@Override
		public boolean m_5812_(ItemStack stack) {
			return true;
		}
	}); // EXPERIENCE_BOTTLE
	public static final Item f_42616_ = register("emerald", new Item(new Item.Properties())); // EMERALD
	public static final Item f_42656_ = register("name_tag", new Item(new Item.Properties())); // NAME_TAG
	public static final Item f_42677_ = register("golden_carrot", new Item(new Item.Properties())); // GOLDEN_CARROT
	public static final Item f_42679_ = register("wither_skeleton_skull", new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON))); // WITHER_SKELETON_SKULL
	public static final Item f_42683_ = register("dragon_head", new Item(new Item.Properties().m_41497_(Rarity.EPIC))); // DRAGON_HEAD
	public static final Item f_42690_ = register("enchanted_book", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON)) {
		@Override
		public boolean m_5812_(ItemStack stack) {
			return true;
		}
	}); // ENCHANTED_BOOK
	public static final Item f_42713_ = register("trident", new Item(new Item.Properties().m_41503_(250))); // TRIDENT
	public static final Item f_42715_ = register("nautilus_shell", new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON))); // NAUTILUS_SHELL
	public static final Item f_42716_ = register("heart_of_the_sea", new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON))); // HEART_OF_THE_SEA
	public static final Item f_42717_ = register("crossbow", new CrossbowItem(new Item.Properties().m_41503_(465))); // CROSSBOW
	public static final Item f_42736_ = register("splash_potion", new Item(new Item.Properties().m_41487_(1))); // SPLASH_POTION
	public static final Item f_42739_ = register("lingering_potion", new Item(new Item.Properties().m_41487_(1))); // LINGERING_POTION
	public static final Item f_42740_ = register("shield", new Item(new Item.Properties().m_41503_(336))); // SHIELD
	public static final Item f_42741_ = register("elytra", new Item(new Item.Properties().m_41503_(432).m_41497_(Rarity.UNCOMMON))); // ELYTRA
	public static final Item f_42747_ = register("totem_of_undying", new Item(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON))); // TOTEM_OF_UNDYING
	public static final Item f_42768_ = register("barrel", new Item(new Item.Properties())); // BARREL
	public static final Item f_42769_ = register("smoker", new Item(new Item.Properties())); // SMOKER
	public static final Item f_42770_ = register("blast_furnace", new Item(new Item.Properties())); // BLAST_FURNACE
	public static final Item f_42773_ = register("grindstone", new Item(new Item.Properties())); // GRINDSTONE
	public static final Item f_42775_ = register("smithing_table", new Item(new Item.Properties())); // SMITHING_TABLE
	public static final Item f_42792_ = register("crying_obsidian", new Item(new Item.Properties())); // CRYING_OBSIDIAN
	public static final Item f_151052_ = register("copper_ingot", new Item(new Item.Properties())); // COPPER_INGOT
	public static final Item f_220224_ = register("echo_shard", new Item(new Item.Properties())); // ECHO_SHARD

	static {
		register("obsidian", new BlockItem(Blocks.f_50080_, new Item.Properties()));
		register("gold_block", new BlockItem(Blocks.f_50074_, new Item.Properties()));
		register("tnt", new BlockItem(Blocks.f_50077_, new Item.Properties()));
		for (String id : new String[]{"raw_iron", "raw_gold", "beef", "cooked_beef", "nether_wart", "sugar", "glistering_melon_slice", "magma_cream", "ghast_tear", "spider_eye", "fermented_spider_eye", "glowstone_dust", "gunpowder", "dragon_breath", "blaze_rod", "ender_eye"})
			register(id, new Item(new Item.Properties()));
		Item.Properties lavaBucket = new Item.Properties().m_41487_(1);
		// The field is set directly where the game's builder calls craftRemainder; the game's lava
		// bucket is also a BucketItem that can place lava, which this plain Item is not.
		lavaBucket.craftingRemainingItem = f_42446_;
		register("lava_bucket", new Item(lavaBucket));
	}

	private static Item register(String id, Item item) {
		ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", id), item);
		return item;
	}
}
