/*
 * Rolls loot when a supply case dies. A Forge listener forwards every living-entity death to a
 * shared routine, which returns early unless the dying entity is a SupplyCaseEntity. Every loot
 * roll draws its own Math.random(), so one death can pass several rolls. Plain items are dropped
 * as item entities at the death position. Named potions and enchanted gear are handed out by
 * running a /give command. All spawning and commands happen only when the world is a ServerLevel,
 * so a call with any other LevelAccessor does nothing.
 */
package net.mcreator.legendaresweapons.procedures;

import javax.annotation.Nullable;

import net.mcreator.legendaresweapons.entity.SupplyCaseEntity;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registering the class as an event subscriber is what makes Forge call the static onEntityDeath
 * below for every LivingDeathEvent, with no manual registration.
 */
@Mod.EventBusSubscriber
public class SupplyCaseEntityDiesProcedure {
	@SubscribeEvent
	public static void onEntityDeath(LivingDeathEvent event) {
		// The listener fires for every living entity that dies, not just supply cases, so the type
		// filter further down decides whether anything happens.
		if (event != null && event.getEntity() != null) {
			// Passes the event itself, the dying entity's level as the world and its three
			// coordinates as x, y and z, so every drop and command is centred where the case died.
			execute(event, event.getEntity().f_19853_, event.getEntity().m_20185_(), event.getEntity().m_20186_(), event.getEntity().m_20189_(),
					event.getEntity());
		}
	}

	/**
	 * Entry point for callers that have no event object; it passes a null event, which the private
	 * routine never reads.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		execute(null, world, x, y, z, entity);
	}

	/**
	 * The rolls run in a fixed order, but they are independent, so order only affects the sequence
	 * of spawns, not the odds. Four either/or pairs always yield something, so every death gives
	 * at least four rewards. For example, the first pair gives two items with chance 0.4 and
	 * otherwise, with chance 0.6, a potion.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// Deaths of any other entity type end here with no drops, particles or commands.
		if (entity instanceof SupplyCaseEntity) {
			// Either this branch or its else runs, never both, so each death gets exactly one of
			// the two items or the Regeneration potion.
			if (Math.random() < 0.4) {
				// The two identical blocks create two separate entities, each holding a one-item
				// ItemStack, rather than one stack of two; a change to the drop count must add or
				// remove whole blocks.
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42436_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42436_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			} else {
				// The command source sits at the death position with permission level 4, enough
				// for /give. The @p selector picks the player nearest that position, so the potion
				// goes straight into that player's inventory instead of dropping on the ground.
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
									_level.m_7654_(), null).m_81324_(),
							"/give @p minecraft:potion{CustomPotionColor:13458603,CustomPotionEffects:[{Id:10,Amplifier:0,Duration:1800}],display:{Name:'{\"text\":\"Regeneration I\",\"color\":\"light_purple\",\"italic\":false}'}} 1");
			}
			// Even split: with chance 0.5 a single item drops, and otherwise a Speed potion is
			// given to the nearest player.
			if (Math.random() < 0.5) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42740_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			} else {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
									_level.m_7654_(), null).m_81324_(),
							"/give @p minecraft:potion{CustomPotionColor:4159204,CustomPotionEffects:[{Id:1,Amplifier:0,Duration:1800}],display:{Name:'{\"text\":\"Speed I\",\"color\":\"aqua\",\"italic\":false}'}} 1");
			}
			// With chance 0.5 two separate item entities drop, and otherwise the nearest player
			// receives a Strength potion.
			if (Math.random() < 0.5) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42584_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42584_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			} else {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
									_level.m_7654_(), null).m_81324_(),
							"/give @p minecraft:potion{CustomPotionColor:9642019,CustomPotionEffects:[{Id:5,Amplifier:0,Duration:1800}],display:{Name:'{\"text\":\"Strength I\",\"color\":\"red\",\"italic\":false}'}} 1");
			}
			// Last either/or pair: one item with chance 0.4, otherwise a Resistance potion with
			// chance 0.6.
			if (Math.random() < 0.4) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42747_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			} else {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
									_level.m_7654_(), null).m_81324_(),
							"/give @p minecraft:potion{CustomPotionColor:14064560,CustomPotionEffects:[{Id:11,Amplifier:0,Duration:1800}],display:{Name:'{\"text\":\"Resistance I\",\"color\":\"dark_aqua\",\"italic\":false}'}} 1");
			}
			// Rare roll with no fallback; in 98% of deaths this item does not appear at all.
			if (Math.random() < 0.02) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42437_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
			// The particle burst runs on every supply case death, regardless of what the rolls
			// produced.
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123766_, x, y, z, 100, 3, 3, 3, 1);
			// With chance 0.1 three copies drop as three separate entities; otherwise nothing
			// comes from this roll.
			if (Math.random() < 0.1) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42415_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42415_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42415_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
			// With chance 0.04 two separate copies drop.
			if (Math.random() < 0.04) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42419_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42419_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
			// The enchantment levels are fixed in the command's NBT text, so changing the tool's
			// stats means editing that string; the command builds the enchanted item itself.
			if (Math.random() < 0.02) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
									_level.m_7654_(), null).m_81324_(),
							"/give @p minecraft:diamond_pickaxe{Enchantments:[{id:efficiency,lvl:7},{id:unbreaking,lvl:3}],display:{Name:'{\"text\":\"Penetrator\",\"color\":\"green\",\"italic\":false}'}} 1");
			}
			// With chance 0.08 eight copies drop, each as its own entity, so a success here
			// scatters eight pickups.
			if (Math.random() < 0.08) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42412_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42412_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42412_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42412_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42412_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42412_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42412_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42412_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
			// Named sword roll, independent of the pickaxe roll above, so on rare deaths both can
			// be given.
			if (Math.random() < 0.02) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
									_level.m_7654_(), null).m_81324_(),
							"/give @p minecraft:diamond_sword{Enchantments:[{id:sharpness,lvl:6},{id:unbreaking,lvl:3},{id:fire_aspect,lvl:2}],display:{Name:'{\"text\":\"Excalibur\",\"color\":\"red\",\"italic\":false}'}} 1");
			}
			// The ItemStack is built from a block, so the drop is that block's item form; two
			// separate copies appear with chance 0.09.
			if (Math.random() < 0.09) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Blocks.f_50080_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Blocks.f_50080_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
			// With chance 0.25 four separate copies drop; on average that comes to 0.25 × 4 = 1
			// item per death.
			if (Math.random() < 0.25) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42416_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42416_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42416_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Items.f_42416_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
			// Named axe roll at chance 0.02, independent of the other gear rolls.
			if (Math.random() < 0.02) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
									_level.m_7654_(), null).m_81324_(),
							"/give @p minecraft:diamond_axe{Enchantments:[{id:efficiency,lvl:6},{id:unbreaking,lvl:3},{id:sharpness,lvl:6}],display:{Name:'{\"text\":\"Axhino\",\"color\":\"yellow\",\"italic\":false}'}} 1");
			}
			// Each armour piece has its own 0.02 roll. At least one piece comes with chance 1 −
			// 0.98^4 ≈ 0.078, while the full set in one death comes with only 0.02^4 = 1.6 ×
			// 10^-7.
			if (Math.random() < 0.02) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
									_level.m_7654_(), null).m_81324_(),
							"/give @p minecraft:netherite_helmet{Enchantments:[{id:protection,lvl:7},{id:unbreaking,lvl:3}],display:{Name:'{\"text\":\"OMEGA Helmet\",\"color\":\"light_purple\",\"italic\":false}'}} 1");
			}
			if (Math.random() < 0.02) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
									_level.m_7654_(), null).m_81324_(),
							"/give @p minecraft:netherite_chestplate{Enchantments:[{id:protection,lvl:7},{id:unbreaking,lvl:3}],display:{Name:'{\"text\":\"OMEGA Chestplate\",\"color\":\"light_purple\",\"italic\":false}'}} 1");
			}
			if (Math.random() < 0.02) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
									_level.m_7654_(), null).m_81324_(),
							"/give @p minecraft:netherite_leggings{Enchantments:[{id:protection,lvl:7},{id:unbreaking,lvl:3}],display:{Name:'{\"text\":\"OMEGA Leggings\",\"color\":\"light_purple\",\"italic\":false}'}} 1");
			}
			if (Math.random() < 0.02) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
									_level.m_7654_(), null).m_81324_(),
							"/give @p minecraft:netherite_boots{Enchantments:[{id:protection,lvl:7},{id:unbreaking,lvl:3}],display:{Name:'{\"text\":\"OMEGA Boots\",\"color\":\"light_purple\",\"italic\":false}'}} 1");
			}
			// Single block drop with chance 0.15 and no alternative.
			if (Math.random() < 0.15) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Blocks.f_50074_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
			// Single block drop with chance 0.12 and no alternative.
			if (Math.random() < 0.12) {
				if (world instanceof ServerLevel _level) {
					ItemEntity entityToSpawn = new ItemEntity(_level, (x), (y), (z), new ItemStack(Blocks.f_50077_));
					entityToSpawn.m_32010_(10);
					_level.m_7967_(entityToSpawn);
				}
			}
			// Final roll: the named bow with chance 0.02, given through the same /give path as the
			// other gear.
			if (Math.random() < 0.02) {
				if (world instanceof ServerLevel _level)
					_level.m_7654_().m_129892_().m_230957_(
							new CommandSourceStack(CommandSource.f_80164_, new Vec3(x, y, z), Vec2.f_82462_, _level, 4, "", Component.m_237113_(""),
									_level.m_7654_(), null).m_81324_(),
							"/give @p minecraft:bow{Enchantments:[{id:power,lvl:7},{id:unbreaking,lvl:3},{id:flame,lvl:3},{id:infinity,lvl:1}],display:{Name:'{\"text\":\"Archeon\",\"color\":\"gold\",\"italic\":false}'}} 1");
			}
		}
	}
}
