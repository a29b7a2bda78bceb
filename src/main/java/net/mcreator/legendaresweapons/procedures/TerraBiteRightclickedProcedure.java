/*
 * Runs a delayed area attack around a point. Living non-player mobs within 7.5 blocks are pulled
 * toward their average position and given a strong effect. A 7-by-7 shaft seven blocks deep under
 * that position is then emptied, struck by lightning and refilled. execute gathers the targets and
 * chains the steps through nested queueServerWork calls, which fixes their order. Each attack gets
 * a random UUID, under which destroyBlocksInArea saves removed blocks and block entity data in two
 * static maps; restoreBlocks reads them back and later deletes them, and cleanup empties both
 * maps.
 */
package net.mcreator.legendaresweapons.procedures;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.legendaresweapons.LegendaresweaponsMod;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class TerraBiteRightclickedProcedure {

	/**
	 * Removed block states for every attack in progress, keyed by the attack's UUID and then by
	 * "x,y,z" block coordinates; entries are created in execute and removed by restoreBlocks or
	 * cleanup.
	 */
	private static final Map<UUID, Map<String, BlockState>> attackBlocks = new ConcurrentHashMap<>();
	/**
	 * The saved block entity data (a chest's contents) of the same blocks, under the same keys.
	 */
	private static final Map<UUID, Map<String, CompoundTag>> attackBlockEntities = new ConcurrentHashMap<>();

	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null) return;

		Vec3 center = new Vec3(x, y, z);
		// The box is the point grown by 7.5 in every direction, a 15-block cube, and the hits are
		// sorted nearest first by squared distance.
		List<Entity> entitiesFound = world.m_6443_(Entity.class, new AABB(center, center).m_82400_(7.5), e -> true).stream().sorted(Comparator.comparingDouble(c -> c.m_20238_(center))).toList();

		List<LivingEntity> targetMobs = new ArrayList<>();
		for (Entity nearby : entitiesFound) {
			// The caster and all players are skipped, so only other living entities become
			// targets.
			if (!nearby.equals(entity) && nearby instanceof LivingEntity && !(nearby instanceof Player)) {
				targetMobs.add((LivingEntity) nearby);
			}
		}

		// With no targets nothing happens: no cooldown, no map entries, no queued work.
		if (targetMobs.isEmpty()) {
			return;
		}

		UUID attackId = UUID.randomUUID();
		attackBlocks.put(attackId, new ConcurrentHashMap<>());
		attackBlockEntities.put(attackId, new ConcurrentHashMap<>());

		if (entity instanceof Player player) {
			// 1400 ticks of item cooldown, 70 seconds at the standard 20 ticks per second;
			// non-player casters get none.
			player.m_36335_().m_41524_(LegendaresweaponsModItems.TERRA_BITE.get(), 1400);
		}

		// Mean position of the targets, e.g. mobs at x 0 and x 4 give avgX 2; the list is
		// non-empty here, so the size is never zero.
		double avgX = 0;
		double avgY = 0;
		double avgZ = 0;
		for (LivingEntity mob : targetMobs) {
			avgX += mob.m_20185_();
			avgY += mob.m_20186_();
			avgZ += mob.m_20189_();
		}
		avgX /= targetMobs.size();
		avgY /= targetMobs.size();
		avgZ /= targetMobs.size();

		final double finalAvgX = avgX;
		final double finalAvgY = avgY;
		final double finalAvgZ = avgZ;
		final List<LivingEntity> finalTargetMobs = new ArrayList<>(targetMobs);

		for (LivingEntity targetMob : targetMobs) {
			// Two pulls per mob: after 1 tick to within 1 block of the mean on x and z, after 10
			// ticks to within 0.5, each keeping the mob's current height and skipped once it has
			// died.
			LegendaresweaponsMod.queueServerWork(1, () -> {
				if (targetMob.m_6084_()) {
					targetMob.m_6021_(finalAvgX + (Math.random() - 0.5) * 2.0, targetMob.m_20186_(), finalAvgZ + (Math.random() - 0.5) * 2.0);
				}
			});
			LegendaresweaponsMod.queueServerWork(10, () -> {
				if (targetMob.m_6084_()) {
					targetMob.m_6021_(finalAvgX + (Math.random() - 0.5), targetMob.m_20186_(), finalAvgZ + (Math.random() - 0.5));
				}
			});
		}

		// Nesting makes each step wait on the one before: effect at 15, block removal 20 later,
		// storm 40 after that, restore 60 after the storm; 60 exceeds the largest bolt delay of
		// 59, so blocks return after every bolt is due.
		LegendaresweaponsMod.queueServerWork(15, () -> {
			for (LivingEntity targetMob : finalTargetMobs) {
				if (!targetMob.f_19853_.m_5776_() && targetMob.m_6084_()) {
					// Duration 100 ticks at amplifier 255, with ambient and visible both false;
					// skipped on client-side levels and for dead mobs.
					targetMob.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 100, 255, false, false));
				}
			}

			LegendaresweaponsMod.queueServerWork(20, () -> {
				destroyBlocksInArea(world, finalAvgX, finalAvgY, finalAvgZ, attackId);
				LegendaresweaponsMod.queueServerWork(40, () -> {
					spawnLightningStorm(world, finalAvgX, finalAvgY, finalAvgZ);
					LegendaresweaponsMod.queueServerWork(60, () -> {
						restoreBlocks(world, attackId);
					});
				});
			});
		});
	}

	private static void destroyBlocksInArea(LevelAccessor world, double centerX, double centerY, double centerZ, UUID attackId) {
		Map<String, BlockState> currentAttackBlocks = attackBlocks.get(attackId);
		Map<String, CompoundTag> currentAttackBlockEntities = attackBlockEntities.get(attackId);
		// Missing maps mean cleanup already cleared this attack, so nothing is removed.
		if (currentAttackBlocks == null || currentAttackBlockEntities == null) return;

		// Covers a 7-by-7 square of columns around the center, from 1 to 7 blocks below it, 343
		// positions; air is neither recorded nor touched, so only real blocks come back.
		int radius = 3;
		for (int x = -radius; x <= radius; x++) {
			for (int z = -radius; z <= radius; z++) {
				for (int y = -1; y >= -7; y--) {
					// Floored like the game's block positions, so -2.5 becomes -3.
					int blockX = Mth.m_14107_(centerX + x);
					int blockY = Mth.m_14107_(centerY + y);
					int blockZ = Mth.m_14107_(centerZ + z);
					BlockPos pos = new BlockPos(blockX, blockY, blockZ);
					BlockState currentBlock = world.m_8055_(pos);
					if (!currentBlock.m_60795_()) {
						// Integer offsets from one center floor to distinct blocks, since floor(c
						// + x) equals floor(c) + x, so keys never collide within one attack.
						String key = blockX + "," + blockY + "," + blockZ;
						currentAttackBlocks.put(key, currentBlock);
						// A block entity's data is kept and the block entity removed first, so its
						// contents neither drop nor vanish and come back with the block.
						BlockEntity blockEntity = world.m_7702_(pos);
						if (blockEntity != null && world instanceof Level level) {
							currentAttackBlockEntities.put(key, blockEntity.m_187482_());
							level.m_46747_(pos);
						}
						// Flag 3 updates neighbours and sends the change to clients.
						world.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
					}
				}
			}
		}
	}

	private static void spawnLightningStorm(LevelAccessor world, double centerX, double centerY, double centerZ) {
		// 250 bolts, each at a random delay of 0 to 59 ticks; 70% land within 1.5 blocks of the
		// center on x and z, the rest within 4.
		for (int i = 0; i < 250; i++) {
			int delay = (int) (Math.random() * 60);
			LegendaresweaponsMod.queueServerWork(delay, () -> {
				double randomX = centerX + (Math.random() - 0.5) * 8;
				double randomZ = centerZ + (Math.random() - 0.5) * 8;
				if (Math.random() < 0.7) {
					randomX = centerX + (Math.random() - 0.5) * 3;
					randomZ = centerZ + (Math.random() - 0.5) * 3;
				}
				if (world instanceof ServerLevel level) {
					// Summoned by a server command run with the server's own command source, 4
					// below the center, inside the emptied shaft that spans 1 to 7 below.
					level.m_7654_().m_129892_().m_230957_(level.m_7654_().m_129893_().m_81324_(), "summon minecraft:lightning_bolt " + randomX + " " + (centerY - 4) + " " + randomZ);
				}
			});
		}
	}

	private static void restoreBlocks(LevelAccessor world, UUID attackId) {
		Map<String, BlockState> blocksToRestore = attackBlocks.get(attackId);
		// An absent block entity map becomes an empty one, so the lookups below still work.
		Map<String, CompoundTag> blockEntitiesToRestore = attackBlockEntities.getOrDefault(attackId, Map.of());
		// Null means cleanup already cleared this attack, and the removed blocks stay air.
		if (blocksToRestore == null) {
			return;
		}
		// Nothing was removed, so both entries are dropped at once.
		if (blocksToRestore.isEmpty()) {
			attackBlocks.remove(attackId);
			attackBlockEntities.remove(attackId);
			return;
		}
		for (Map.Entry<String, BlockState> entry : blocksToRestore.entrySet()) {
			// A malformed key or a failing call skips only this entry; the loop goes on with the
			// rest.
			try {
				String[] coords = entry.getKey().split(",");
				int x = Integer.parseInt(coords[0]);
				int y = Integer.parseInt(coords[1]);
				int z = Integer.parseInt(coords[2]);
				BlockPos pos = new BlockPos(x, y, z);
				BlockState blockState = entry.getValue();
				BlockState currentState = world.m_8055_(pos);
				// Only air is refilled; a block placed there since the removal is kept, and the
				// saved state is discarded with the map.
				if (currentState.m_60795_()) {
					world.m_7731_(pos, blockState, 3);
					CompoundTag blockEntityData = blockEntitiesToRestore.get(entry.getKey());
					BlockEntity blockEntity = world.m_7702_(pos);
					// Saved data is loaded into the block entity created by the restored block,
					// which is then marked changed.
					if (blockEntityData != null && blockEntity != null) {
						blockEntity.m_142466_(blockEntityData);
						blockEntity.m_6596_();
					}
					if (world instanceof ServerLevel level) {
						level.m_8767_(ParticleTypes.f_123748_, x + 0.5, y + 0.5, z + 0.5, 6, 0.3, 0.3, 0.3, 0.05);
						level.m_8767_(ParticleTypes.f_123762_, x + 0.5, y + 0.5, z + 0.5, 4, 0.2, 0.2, 0.2, 0.01);
						level.m_5594_(null, pos, SoundEvents.f_144243_, SoundSource.BLOCKS, 0.6f, 1.2f);
					}
				}
			} catch (Exception e) {
			}
		}
		LegendaresweaponsMod.queueServerWork(20, () -> {
			attackBlocks.remove(attackId);
			attackBlockEntities.remove(attackId);
		});
	}

	/**
	 * Drops every attack's saved blocks at once; any restore still queued then finds no entry and
	 * returns, leaving its shaft empty.
	 */
	public static void cleanup() {
		attackBlocks.clear();
		attackBlockEntities.clear();
	}
}
