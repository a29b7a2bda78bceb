/*
 * A fishing rod item whose server-side fishing handler hands out extra random rewards when a
 * player holding it catches something. The item part sets fixed properties and puts one line at
 * the top of the tooltip. The nested handler runs on each ItemFishedEvent and makes four
 * independent rolls on one shared Random, so a single catch can trigger none, some or all of them.
 * Three of them build stacks through helper methods: loot-table catches, a pre-filled named
 * container and a weighted pick from fixed lists. Enchantments for generated items are resolved by
 * name from the registry, with a fixed enchantment returned when nothing resolves.
 */
package net.mcreator.legendaresweapons.item;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModTabs;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The rod itself adds no fishing logic; every extra reward comes from the nested handler, which
 * reacts to events and does not depend on which rod instance was used.
 */
public class AquariaItem extends FishingRodItem {
  // Rare wither skeleton skull chance (0.5%)
  private static final double WITHER_SKULL_CHANCE = 0.005d;
  /**
   * Compared against one nextDouble() draw per catch, so 0.20 means about one catch in five gives
   * a container; the test is strictly less-than.
   */
  private static final double TREASURE_CHANCE = 0.20d;
  /**
   * Rolled separately from the treasure chance, so a container and an epic item can both come from
   * the same catch (0.20 × 0.25 = 5% of catches).
   */
  private static final double EPIC_LOOT_CHANCE = 0.25d;
  
  public AquariaItem() {
    // The mod's creative tab, the number 6000 and epic rarity are all set through the property
    // chain, so they are fixed for every stack of this item.
    super(new Item.Properties().m_41491_(LegendaresweaponsModTabs.TAB_LEGENDARES_WEAPONS).m_41503_(6000).m_41497_(Rarity.EPIC));
  }

  @Override
  public int m_6473_() {
    return 25;
  }

  @Override
  public boolean m_5812_(ItemStack stack) {
    return true; // Glowing effect to show it's special
  }

  @Override
  public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
    // The custom line is added before the superclass adds its own lines, so it always shows first.
    tooltip.add(Component.m_237113_("Aquaria is a legendary fishing rod that allows you to catch epic items!").m_130940_(ChatFormatting.GOLD));
    super.m_7373_(stack, level, tooltip, flag);
  }

  @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
  public static class AquariaFishingHandler {
    /**
     * One Random shared by all static helpers; every probability in the handler and the helpers
     * draws from this same sequence.
     */
    private static final Random RANDOM = new Random();

    /**
     * HIGHEST priority makes this run before lower-priority subscribers to the same event.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onItemFished(ItemFishedEvent event) {
      Player player = event.getEntity();
      ItemStack heldItem = player.m_21205_();

      // Check if player is holding the Aquaria
      if (!(heldItem.m_41720_() instanceof AquariaItem))
        return;

      Level level = player.f_19853_;
      // When this flag is set the handler stops, and the ServerLevel cast below depends on that
      // early return.
      if (level.f_46443_)
        return;
      ServerLevel serverLevel = (ServerLevel) level;

      // Get the drops that would normally be caught
      List<ItemStack> drops = event.getDrops();

      // Up to two extra catches from the fish loot table
      if (!drops.isEmpty()) {
        // Two independent 85% rolls: both succeed 72.25% of the time, exactly one 25.5% and
        // neither 2.25%, for an average of 1.7 extra catches. The extras are handed to the player
        // directly and are never added to the event's drop list.
        for (int i = 0; i < 2; i++) {
          if (RANDOM.nextDouble() < 0.85) { // 85% chance for extra loot
            ItemStack extraFish = getFishLoot(serverLevel, player);
            // When m_36356_ returns false for the stack, it goes to m_36176_ instead; every reward
            // below uses this same two-step pattern.
            if (!player.m_36356_(extraFish)) {
              player.m_36176_(extraFish, false);
            }
          }
        }
      }

      // 20% chance to catch containers with treasure
      if (RANDOM.nextDouble() < TREASURE_CHANCE) {
        ItemStack container = createTreasureContainer(serverLevel, player);
        if (!player.m_36356_(container)) {
          player.m_36176_(container, false);
        }
        // The sound plays only when a container was actually created, after it has been handed
        // over.
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5F, 1.5F);
      }

      // 25% chance to catch an epic item
      if (RANDOM.nextDouble() < EPIC_LOOT_CHANCE) {
        ItemStack epicItem = getEpicLoot(serverLevel);
        if (!player.m_36356_(epicItem)) {
          player.m_36176_(epicItem, false);
        }
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 0.7F, 1.2F);
      }

      // Rare wither skeleton skull chance (0.5%)
      if (RANDOM.nextDouble() < WITHER_SKULL_CHANCE) {
        ItemStack witherSkeletonSkull = new ItemStack(Items.f_42679_);
        if (!player.m_36356_(witherSkeletonSkull)) {
          player.m_36176_(witherSkeletonSkull, false);
        }

        // Special sound and message for rare catch
        level.m_5594_(null, player.m_20183_(), SoundEvents.f_12563_, SoundSource.PLAYERS, 0.3F, 2.0F);
        // The section-sign codes set the color and style of parts of the chat text; the message
        // goes only to this player.
        player.m_213846_(Component.m_237113_("§5§l§k!!§r §d§lLEGENDARY CATCH!§r §5§l§k!!§r §7Wither Skeleton Skull!"));
      }
    }

    /**
     * Returns one stack and always something: the first entry of a generated loot list, or one of
     * four fixed items when the lookup throws or the table yields nothing.
     */
    private static ItemStack getFishLoot(ServerLevel level, Player player) {
      try {
        // Try to get actual fish from the vanilla loot table
        ResourceLocation fishLootTable = new ResourceLocation("minecraft:gameplay/fishing/fish");
        // The table is looked up by its fixed resource location on each call; nothing is cached
        // between catches.
        LootTable lootTable = level.m_7654_().m_129898_().m_79217_(fishLootTable);
        // The context gets the player's position and held stack, and m_78963_ receives the
        // player's m_36336_ value plus 2, so the same player with a value of 1 would pass 3.
        LootContext.Builder builder = new LootContext.Builder(level).m_78972_(LootContextParams.f_81460_, player.m_20182_())
            .m_78972_(LootContextParams.f_81463_, player.m_21205_()).m_78963_(player.m_36336_() + 2.0F);
        LootContext context = builder.m_78975_(LootContextParamSets.f_81414_);
        // The table may produce several stacks, but only the first is returned and the rest are
        // discarded.
        List<ItemStack> loot = lootTable.m_230922_(context);
        if (!loot.isEmpty()) {
          return loot.get(0);
        }
      } catch (Exception e) {
        // If loot table fails, fall back to basic fish
      }
      // Fallback to basic fish if loot table doesn't work
      Item[] fish = {Items.f_42526_, Items.f_42527_, Items.f_42528_, Items.f_42529_}; // Cod, Salmon, Tropical Fish,
                                                                                      // Pufferfish
      return new ItemStack(fish[RANDOM.nextInt(fish.length)]);
    }

    /**
     * Builds a container item whose contents travel in its own tag, so the items are carried
     * inside the stack rather than given to the player separately.
     */
    private static ItemStack createTreasureContainer(ServerLevel level, Player player) {
      // 50% chance for barrel or chest
      boolean isBarrel = RANDOM.nextBoolean();
      // nextBoolean() gives an even split between the two container items.
      ItemStack container = isBarrel ? new ItemStack(Items.f_42768_) : new ItemStack(Items.f_42009_);

      CompoundTag tag = container.m_41784_();
      CompoundTag blockEntityTag = new CompoundTag();
      ListTag items = new ListTag();

      // Add 3-4 random items to the container
      int itemCount = 3 + RANDOM.nextInt(2); // 3-4 items
      for (int i = 0; i < itemCount; i++) {
        ItemStack randomItem = getRandomTreasureItem(level);
        // A stack reported empty by m_41619_ is skipped without reusing its index, so slot numbers
        // can have a gap, for example 0, 2, 3.
        if (!randomItem.m_41619_()) {
          CompoundTag itemTag = new CompoundTag();
          itemTag.m_128344_("Slot", (byte) i);
          randomItem.m_41739_(itemTag);
          items.add(itemTag);
        }
      }

      blockEntityTag.m_128365_("Items", items);
      // Under BlockEntityTag, the Items list is the data the game loads into the block entity when
      // the container is placed.
      tag.m_128365_("BlockEntityTag", blockEntityTag);
      String containerName = isBarrel ? "§6Fisherman's Barrel" : "§6Fisherman's Chest";
      // The §6 prefix gives the custom name its color.
      container.m_41714_(Component.m_237113_(containerName));
      return container;
    }

    /**
     * One roll picks a band: [0,0.25) materials, [0.25,0.5) enchanted book, [0.5,0.7) food,
     * [0.7,0.85) equipment, [0.85,1) rare items; a roll of 0.62, for example, falls in the food
     * band.
     */
    private static ItemStack getRandomTreasureItem(ServerLevel level) {
      // Random loot table
      double roll = RANDOM.nextDouble();
      if (roll < 0.25) {
        // 25% chance for valuable materials
        Item[] materials = {Items.f_42416_,
            Items.f_42417_,
            Items.f_42415_,
            Items.f_42616_,
            Items.f_42534_,
            Items.f_42451_,
            Items.f_42413_,
            Items.f_151052_
        };
        Item item = materials[RANDOM.nextInt(materials.length)];
        // nextInt(6) yields 0 to 5, so the count is 2 to 7.
        return new ItemStack(item, 2 + RANDOM.nextInt(6)); // 2-7 items
      } else if (roll < 0.5) {
        // 25% chance for enchanted books
        ItemStack book = new ItemStack(Items.f_42690_);
        // Passing null selects the general book list in getRandomEnchantment rather than an
        // item-specific one.
        Enchantment enchant = getRandomEnchantment(level, null);
        if (enchant != null) {
          // The level is 1 to 3 and is applied without checking the enchantment's own maximum
          // level. A book keeps it in its stored list, which the anvil applies.
          EnchantmentHelper.m_44865_(Map.of(enchant, 1 + RANDOM.nextInt(3)), book); // Level 1-3
        }
        return book;
      } else if (roll < 0.7) {
        // 20% chance for food items
        Item[] food = {Items.f_42530_,
            Items.f_42531_,
            Items.f_42406_,
            Items.f_42436_,
            Items.f_42502_,
            Items.f_42677_
        };
        Item item = food[RANDOM.nextInt(food.length)];
        // nextInt(5) yields 0 to 4, so the count is 2 to 6.
        return new ItemStack(item, 2 + RANDOM.nextInt(5)); // 2-6 items
      } else if (roll < 0.85) {
        // 15% chance for tools/armor
        Item[] equipment = {Items.f_42383_,
            Items.f_42385_,
            Items.f_42386_,
            Items.f_42468_,
            Items.f_42469_,
            Items.f_42470_,
            Items.f_42471_,
            Items.f_42740_, Items.f_42388_,
            Items.f_42390_
        };
        ItemStack item = new ItemStack(equipment[RANDOM.nextInt(equipment.length)]);
        // Sometimes enchant the item
        if (RANDOM.nextBoolean()) {
          Enchantment enchant = getRandomEnchantment(level, item);
          if (enchant != null) {
            // m_41663_ takes a level of 1 or 2, with no check against the enchantment's maximum or
            // against the item.
            item.m_41663_(enchant, 1 + RANDOM.nextInt(2)); // Level 1-2
          }
        }
        return item;
      } else {
        // 15% chance for rare items
        Item[] rare = {Items.f_42656_,
            Items.f_42450_,
            Items.f_42713_,
            Items.f_42715_,
            Items.f_42716_,
            Items.f_42612_,
            Items.f_42437_,
            Items.f_42747_
        };
        Item item = rare[RANDOM.nextInt(rare.length)];
        // Only f_42612_ comes as a stack of 5 to 12 (5 + 0..7); every other rare item is a single.
        return new ItemStack(item, item == Items.f_42612_ ? 5 + RANDOM.nextInt(8) : 1);
      }
    }

    /**
     * Same banded-roll scheme as the treasure picker: [0,0.4) tools, [0.4,0.7) materials with a
     * count of 1 to 3, [0.7,1) single ultra-rare items. The level argument is not read.
     */
    private static ItemStack getEpicLoot(ServerLevel level) {
      double roll = RANDOM.nextDouble();
      if (roll < 0.4) {
        // 40% chance for tools
        Item[] tools = {Items.f_42388_, Items.f_42390_, Items.f_42391_, Items.f_42411_, Items.f_42717_};
        return new ItemStack(tools[RANDOM.nextInt(tools.length)]);
      } else if (roll < 0.7) {
        // 30% chance for valuable materials
        Item[] valuable = {Items.f_42415_, Items.f_42616_, Items.f_42419_, Items.f_42792_, Items.f_220224_};
        Item item = valuable[RANDOM.nextInt(valuable.length)];
        return new ItemStack(item, 1 + RANDOM.nextInt(3));
      } else {
        // 30% chance for ultra-rare items
        Item[] ultraRare = {Items.f_42741_, Items.f_42747_, Items.f_42683_, Items.f_42713_, Items.f_42418_};
        return new ItemStack(ultraRare[RANDOM.nextInt(ultraRare.length)]);
      }
    }

    /**
     * Builds a fresh candidate list on each call, matched to the target item's type, or a general
     * list for a null target, and picks uniformly from it.
     */
    private static Enchantment getRandomEnchantment(ServerLevel level, ItemStack targetItem) {
      try {
        Registry<Enchantment> enchantRegistry = Registry.f_122825_;
        List<Enchantment> availableEnchants = new ArrayList<>();
        // Items are compared by identity against fixed constants; a target that matches no branch
        // leaves the list empty and falls through to the fixed return at the end.
        if (targetItem != null) {
          // Only add appropriate enchantments based on item type
          if (targetItem.m_41720_() == Items.f_42383_ || targetItem.m_41720_() == Items.f_42388_) {
            // Sword enchants
            addEnchantIfExists(enchantRegistry, availableEnchants, "sharpness");
            addEnchantIfExists(enchantRegistry, availableEnchants, "smite");
            addEnchantIfExists(enchantRegistry, availableEnchants, "bane_of_arthropods");
            addEnchantIfExists(enchantRegistry, availableEnchants, "fire_aspect");
            addEnchantIfExists(enchantRegistry, availableEnchants, "knockback");
            addEnchantIfExists(enchantRegistry, availableEnchants, "looting");
            addEnchantIfExists(enchantRegistry, availableEnchants, "sweeping");
            addEnchantIfExists(enchantRegistry, availableEnchants, "unbreaking");
            addEnchantIfExists(enchantRegistry, availableEnchants, "mending");
          } else if (targetItem.m_41720_() == Items.f_42385_ || targetItem.m_41720_() == Items.f_42390_
              || targetItem.m_41720_() == Items.f_42386_) {
            // Tool enchants
            addEnchantIfExists(enchantRegistry, availableEnchants, "efficiency");
            addEnchantIfExists(enchantRegistry, availableEnchants, "fortune");
            addEnchantIfExists(enchantRegistry, availableEnchants, "silk_touch");
            addEnchantIfExists(enchantRegistry, availableEnchants, "unbreaking");
            addEnchantIfExists(enchantRegistry, availableEnchants, "mending");
          } else if (targetItem.m_41720_() == Items.f_42468_ || targetItem.m_41720_() == Items.f_42469_
              || targetItem.m_41720_() == Items.f_42470_ || targetItem.m_41720_() == Items.f_42471_) {
            // Armor enchants
            addEnchantIfExists(enchantRegistry, availableEnchants, "protection");
            addEnchantIfExists(enchantRegistry, availableEnchants, "fire_protection");
            addEnchantIfExists(enchantRegistry, availableEnchants, "blast_protection");
            addEnchantIfExists(enchantRegistry, availableEnchants, "projectile_protection");
            addEnchantIfExists(enchantRegistry, availableEnchants, "thorns");
            addEnchantIfExists(enchantRegistry, availableEnchants, "unbreaking");
            addEnchantIfExists(enchantRegistry, availableEnchants, "mending");
            // Boot specific enchants
            if (targetItem.m_41720_() == Items.f_42471_) {
              addEnchantIfExists(enchantRegistry, availableEnchants, "feather_falling");
              addEnchantIfExists(enchantRegistry, availableEnchants, "depth_strider");
            }
          } else if (targetItem.m_41720_() == Items.f_42740_) {
            // Only durability enchants
            addEnchantIfExists(enchantRegistry, availableEnchants, "unbreaking");
            addEnchantIfExists(enchantRegistry, availableEnchants, "mending");
          }
        } else {
          // Random book enchantments - use safe, reliable enchantments
          // For enchanted books, we want variety, so include common and useful
          // enchantments
          addEnchantIfExists(enchantRegistry, availableEnchants, "sharpness");
          addEnchantIfExists(enchantRegistry, availableEnchants, "protection");
          addEnchantIfExists(enchantRegistry, availableEnchants, "efficiency");
          addEnchantIfExists(enchantRegistry, availableEnchants, "unbreaking");
          addEnchantIfExists(enchantRegistry, availableEnchants, "fortune");
          addEnchantIfExists(enchantRegistry, availableEnchants, "looting");
          addEnchantIfExists(enchantRegistry, availableEnchants, "silk_touch");
          addEnchantIfExists(enchantRegistry, availableEnchants, "mending");
          addEnchantIfExists(enchantRegistry, availableEnchants, "fire_aspect");
          addEnchantIfExists(enchantRegistry, availableEnchants, "knockback");
          addEnchantIfExists(enchantRegistry, availableEnchants, "power");
          addEnchantIfExists(enchantRegistry, availableEnchants, "punch");
          addEnchantIfExists(enchantRegistry, availableEnchants, "quick_charge");
          addEnchantIfExists(enchantRegistry, availableEnchants, "piercing");
          addEnchantIfExists(enchantRegistry, availableEnchants, "thorns");
          addEnchantIfExists(enchantRegistry, availableEnchants, "feather_falling");
        }
        if (!availableEnchants.isEmpty()) {
          // Uniform pick; the size is never zero here because of the isEmpty check.
          return availableEnchants.get(RANDOM.nextInt(availableEnchants.size()));
        }
      } catch (Exception e) {
        // If enchantment registry fails, use the fallback below
      }
      // Reached whenever the list is empty or anything above throws, so this method never returns
      // null.
      return Enchantments.f_44986_; // Fallback to unbreaking as last resort
    }

    /**
     * Adds the registry entry for minecraft:<enchantName> only when the key is present and the
     * lookup gives a non-null value; a name that does not resolve just leaves the list one
     * shorter.
     */
    private static void addEnchantIfExists(Registry<Enchantment> registry, List<Enchantment> list, String enchantName) {
      try {
        // Every name is looked up in the minecraft namespace, so a bare name cannot resolve to an
        // entry from another namespace.
        ResourceLocation loc = new ResourceLocation("minecraft", enchantName);
        if (registry.m_7804_(loc)) {
          Enchantment enchant = registry.m_7745_(loc);
          if (enchant != null) {
            list.add(enchant);
          }
        }
      } catch (Exception e) {
        // Enchantment doesn't exist or can't be accessed - that's okay, just skip it
      }
    }
  }
}
