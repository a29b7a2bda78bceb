/*
 * Runs a delayed, multi-stage attack on each non-player living entity in a box around the caster,
 * driven by a tick-based scheduler held in static state. execute gathers the targets and launches
 * each one. The later steps are chained as Runnables through scheduleTask: a suspension loop, a
 * first slam in startBrutality, then startHitLoop repeating rise, fall and impact, ending in
 * restoreNormalcy. TickHandler is registered on the first execute call and counts every queued
 * task down at the end of each server tick, running it when it reaches zero. Most steps re-check
 * m_6084_ on the target and end the chain when it is false.
 */
package net.mcreator.legendaresweapons.procedures;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class TormentorRightclickedProcedure {

	// Delayed actions, counted down once per server tick by TickHandler
	private static final Map<Integer, ScheduledTask> scheduledTasks = new ConcurrentHashMap<>();
	/**
	 * Source of map keys; each scheduled task takes the next value, so keys stay distinct.
	 */
	private static int taskIdCounter = 0;
	/**
	 * Set once TickHandler is on the event bus, so later uses don't register a second handler that
	 * would count every task down twice per server tick.
	 */
	private static boolean listenerRegistered = false;

	/**
	 * Does nothing unless it is called on a ServerLevel with a Player. Each target gets its own
	 * independent chain, so several targets run their stages side by side.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null || !(entity instanceof Player player))
			return;
		if (!(world instanceof ServerLevel serverLevel))
			return;

		if (!listenerRegistered) {
			MinecraftForge.EVENT_BUS.register(new TickHandler());
			listenerRegistered = true;
		}

		// The box spans 10 blocks on x and z and 6 on y around the given point; for example, x =
		// 100 covers 95 to 105.
		AABB searchArea = new AABB(x - 5, y - 3, z - 5, x + 5, y + 3, z + 5);
		List<LivingEntity> nearbyEntities = serverLevel.m_45976_(LivingEntity.class, searchArea);

		List<LivingEntity> validTargets = new ArrayList<>();
		for (LivingEntity targetEntity : nearbyEntities) {
			// Players are never targeted, the caster included.
			if (targetEntity instanceof Player || targetEntity.equals(entity)) continue;
			validTargets.add(targetEntity);
		}

		if (validTargets.isEmpty()) return;

		// Reached only when there is at least one target, so a use that finds none returns before
		// this call with 2000.
		player.m_36335_().m_41524_(player.m_21120_(player.m_7655_()).m_41720_(), 2000);

		for (LivingEntity targetEntity : validTargets) {
			// Ground height is taken before the (0, 2.0, 0) launch and is reused by every later
			// slam of this target.
			Vec3 groundPosition = new Vec3(targetEntity.m_20185_(), findGroundLevel(serverLevel, targetEntity.m_20182_()), targetEntity.m_20189_());
			targetEntity.m_20256_(new Vec3(0.0, 2.0, 0.0));

			// 16 ticks later the target is frozen where it is at that moment, and that point
			// becomes airPosition, the spot the suspension loop pins it to.
			scheduleTask(16, () -> {
				if (!targetEntity.m_6084_()) return;

				targetEntity.m_20256_(Vec3.f_82478_);
				Vec3 airPosition = targetEntity.m_20182_();
				targetEntity.m_20124_(Pose.SLEEPING);
				targetEntity.m_146922_(0.0f);
				targetEntity.m_146926_(0.0f);
				spawnParticleEffect(serverLevel, airPosition, "suspend");
				startSuspensionLoop(serverLevel, targetEntity, airPosition, groundPosition, 0);
			});
		}
	}

	// Holds the target in the air for four rounds, then slams it down
	private static void startSuspensionLoop(ServerLevel level, LivingEntity targetEntity, Vec3 airPosition, Vec3 groundPosition, int iteration) {
		// Iterations 0 to 3 each wait 10 ticks and re-pin the target, so the hold lasts 40 ticks
		// before iteration 4 moves on to the slam; a dead target ends the chain with no slam.
		if (!targetEntity.m_6084_() || iteration >= 4) {
			if (!targetEntity.m_6084_()) return;
			spawnParticleEffect(level, airPosition, "prepare");
			startBrutality(targetEntity, level, groundPosition, airPosition);
			return;
		}

		scheduleTask(10, () -> {
			if (!targetEntity.m_6084_()) return;
			targetEntity.m_6034_(airPosition.f_82479_, airPosition.f_82480_, airPosition.f_82481_);
			targetEntity.m_20256_(Vec3.f_82478_);
			targetEntity.m_20124_(Pose.SLEEPING);
			// Suspend particles show at iterations 0, 1 and 2 only; after iteration 3 the next
			// call goes straight to the prepare particles.
			if (iteration < 3) spawnParticleEffect(level, airPosition, "suspend");
			startSuspensionLoop(level, targetEntity, airPosition, groundPosition, iteration + 1);
		});
	}

	// Searches up to 10 blocks down for the first non-air block below the position
	private static double findGroundLevel(ServerLevel level, Vec3 currentPos) {
		for (int i = 0; i < 10; i++) {
			// With a start y of 70.0 and solid ground under y 68, checks at i = 0 and 1 fail and
			// 69.0 is returned. The position is floored, so negative coordinates read the column
			// the target stands in.
			double checkY = currentPos.f_82480_ - i;
			if (!level.m_8055_(new BlockPos(currentPos.f_82479_, checkY - 1, currentPos.f_82481_)).m_60795_())
				return checkY;
		}
		return currentPos.f_82480_;
	}

	/**
	 * Starts the first slam: after 8 ticks the target is put on the ground point and takes 2
	 * damage, which counts as hit 1, so startHitLoop begins at 2.
	 */
	private static void startBrutality(LivingEntity victim, ServerLevel level, Vec3 groundPos, Vec3 startPos) {
		if (!victim.m_6084_()) return;
		victim.m_20256_(new Vec3(0.0, -3.5, 0.0));
		scheduleTask(8, () -> {
			if (!victim.m_6084_()) return;
			victim.m_6034_(groundPos.f_82479_, groundPos.f_82480_, groundPos.f_82481_);
			victim.m_20124_(Pose.SLEEPING);
			spawnParticleEffect(level, groundPos, "impact");
			victim.m_6469_(DamageSource.f_19319_, 2);
			scheduleTask(6, () -> startHitLoop(level, victim, groundPos, 2));
		});
	}

	// Repeats the rise-and-slam cycle until hit 5, then lets the victim stand again
	private static void startHitLoop(ServerLevel level, LivingEntity victim, Vec3 groundPos, int hit) {
		// Hits 2 to 5 each take 4 + 12 + 6 ticks plus a 6-tick gap, so together with the first
		// slam a surviving target takes five impacts of 2 damage; hit 6 schedules restoreNormalcy
		// 10 ticks later.
		if (!victim.m_6084_() || hit > 5) {
			if (victim == null || !victim.m_6084_()) return;
			scheduleTask(10, () -> restoreNormalcy(victim));
			return;
		}

		// The target is re-pinned to the ground point at the start of every round, which undoes
		// any drift since the last impact.
		victim.m_6034_(groundPos.f_82479_, groundPos.f_82480_, groundPos.f_82481_);
		victim.m_20124_(Pose.SLEEPING);
		scheduleTask(4, () -> {
			if (!victim.m_6084_()) return;
			victim.m_20256_(new Vec3(0.0, 2.2, 0.0));
			spawnParticleEffect(level, groundPos, "rise");
			scheduleTask(12, () -> {
				if (!victim.m_6084_()) return;
				victim.m_20256_(new Vec3(0.0, -3.5, 0.0));
				spawnParticleEffect(level, groundPos, "fall");
				scheduleTask(6, () -> {
					if (!victim.m_6084_()) return;
					victim.m_6034_(groundPos.f_82479_, groundPos.f_82480_, groundPos.f_82481_);
					victim.m_20124_(Pose.SLEEPING);
					spawnParticleEffect(level, groundPos, "impact");
					victim.m_6469_(DamageSource.f_19319_, 2);
					// Checked again right after the damage; if this hit killed the target, death
					// particles follow 6 ticks later and no further hits are scheduled.
					if (!victim.m_6084_()) {
						scheduleTask(6, () -> spawnParticleEffect(level, groundPos, "death"));
						return;
					}
					scheduleTask(6, () -> startHitLoop(level, victim, groundPos, hit + 1));
				});
			});
		});
	}

	/**
	 * Only queues the task; nothing runs until TickHandler is registered, and only execute
	 * registers it.
	 */
	private static void scheduleTask(int delayTicks, Runnable task) {
		int taskId = taskIdCounter++;
		scheduledTasks.put(taskId, new ScheduledTask(delayTicks, task));
	}

	/**
	 * A type string that matches no case spawns nothing.
	 */
	private static void spawnParticleEffect(ServerLevel level, Vec3 pos, String type) {
		switch (type) {
			case "rise" -> {
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123796_, pos.f_82479_, pos.f_82480_ + 0.1, pos.f_82481_, 20, 0.3, 0.1, 0.3, 0.1);
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123762_, pos.f_82479_, pos.f_82480_ + 0.2, pos.f_82481_, 25, 0.4, 0.2, 0.4, 0.05);
			}
			case "fall" -> {
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123796_, pos.f_82479_, pos.f_82480_ + 0.1, pos.f_82481_, 15, 0.5, 0.1, 0.5, 0.1);
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123759_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 10, 0.3, 0.1, 0.3, 0.02);
			}
			case "impact" -> {
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123813_, pos.f_82479_, pos.f_82480_ + 0.1, pos.f_82481_, 1, 0, 0, 0, 0);
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123796_, pos.f_82479_, pos.f_82480_ + 0.1, pos.f_82481_, 35, 1.5, 0.2, 1.5, 0.15);
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123777_, pos.f_82479_, pos.f_82480_ + 0.2, pos.f_82481_, 40, 0.8, 0.5, 0.8, 0.05);
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123755_, pos.f_82479_, pos.f_82480_ + 0.1, pos.f_82481_, 30, 1.2, 0.3, 1.2, 0.12);
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123797_, pos.f_82479_, pos.f_82480_ + 0.2, pos.f_82481_, 25, 1.0, 0.5, 1.0, 0.2);
			}
			case "death" -> {
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123812_, pos.f_82479_, pos.f_82480_ + 0.1, pos.f_82481_, 1, 0, 0, 0, 0);
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123796_, pos.f_82479_, pos.f_82480_ + 0.2, pos.f_82481_, 70, 2.5, 0.8, 2.5, 0.25);
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123755_, pos.f_82479_, pos.f_82480_ + 0.3, pos.f_82481_, 50, 2.0, 2.5, 2.0, 0.15);
			}
			case "suspend" -> {
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123809_, pos.f_82479_, pos.f_82480_ - 0.5, pos.f_82481_, 30, 1.0, 0.3, 1.0, 0.1);
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123760_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 20, 0.5, 0.5, 0.5, 0.02);
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123771_, pos.f_82479_, pos.f_82480_ + 0.2, pos.f_82481_, 15, 0.3, 0.3, 0.3, 0.05);
			}
			case "prepare" -> {
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123745_, pos.f_82479_, pos.f_82480_ - 1.0, pos.f_82481_, 40, 1.2, 0.5, 1.2, 0.1);
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123762_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 35, 0.8, 0.8, 0.8, 0.08);
				level.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123797_, pos.f_82479_, pos.f_82480_ + 0.3, pos.f_82481_, 25, 0.6, 0.6, 0.6, 0.15);
			}
		}
	}

	/**
	 * Last step of the chain, run 10 ticks after the final hit; it is skipped if the target is
	 * gone by then.
	 */
	private static void restoreNormalcy(LivingEntity entity) {
		if (entity == null || !entity.m_6084_()) return;
		entity.m_20124_(Pose.STANDING);
		entity.m_20256_(Vec3.f_82478_);
		entity.m_20256_(new Vec3(0.0, 0.3, 0.0));
	}

	/**
	 * Needs a target in a ServerLevel, since f_19853_ is cast to one. The ground point is taken
	 * before the (0, 1.0, 0) launch, and 12 ticks later the target is placed 0.4 below it; the
	 * task runs only once execute has registered TickHandler.
	 */
	public static void flipSingleMob(Entity targetEntity) {
		if (!(targetEntity instanceof LivingEntity livingEntity) || !targetEntity.m_6084_()) return;
		Vec3 groundPos = new Vec3(targetEntity.m_20185_(), findGroundLevel((ServerLevel) targetEntity.f_19853_, targetEntity.m_20182_()), targetEntity.m_20189_());
		targetEntity.m_20256_(new Vec3(0.0, 1.0, 0.0));

		scheduleTask(12, () -> {
			if (!targetEntity.m_6084_()) return;
			livingEntity.m_20124_(Pose.SLEEPING);
			targetEntity.m_146922_(0.0f);
			targetEntity.m_146926_(0.0f);
			targetEntity.m_20256_(Vec3.f_82478_);
			targetEntity.m_6034_(groundPos.f_82479_, groundPos.f_82480_ - 0.4, groundPos.f_82481_);
		});
	}

	/**
	 * A Runnable with its own countdown; each instance belongs to one map entry.
	 */
	private static class ScheduledTask {
		private int remainingTicks;
		private final Runnable task;

		public ScheduledTask(int ticks, Runnable task) {
			this.remainingTicks = ticks;
			this.task = task;
		}

		// Returns true once the task has run and can be removed
		public boolean tick() {
			// The decrement comes first, so a delay of 16 runs on the 16th tick after scheduling,
			// and a delay of 0 or 1 runs on the next tick.
			remainingTicks--;
			if (remainingTicks <= 0) {
				task.run();
				return true;
			}
			return false;
		}
	}

	public static class TickHandler {
		@SubscribeEvent
		public void onServerTick(TickEvent.ServerTickEvent event) {
			// Only the END phase counts, so each task loses exactly one tick per server tick.
			if (event.phase == TickEvent.Phase.END) {
				// Runs each due task and drops it in the same pass. A task queued by a running
				// task enters the map during this pass, and the map's weakly consistent iterator
				// may or may not reach it before the pass ends.
				scheduledTasks.entrySet().removeIf(entry -> entry.getValue().tick());
			}
		}
	}
}
