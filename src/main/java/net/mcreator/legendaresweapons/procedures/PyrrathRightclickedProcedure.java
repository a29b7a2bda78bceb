/*
 * Runs a timed trail of points behind a player. execute makes the m_41524_ call with PYRRATH and
 * 900 and, where f_46443_ is false, starts a TrailData keyed by the player's UUID in activeTrails,
 * replacing any trail already there. onServerTick walks every trail once per tick and finds its
 * player across all levels. During the first 10 seconds it records a TrailPoint every fifth tick,
 * drops points older than 10 seconds, and ends the trail at 20 seconds or when the player is
 * missing or m_6084_() is false. Each point spawns particles and marks nearby Monster entities,
 * calling m_20254_(4) and queuing scheduleExplosion to run 80 ticks later.
 */
package net.mcreator.legendaresweapons.procedures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.legendaresweapons.LegendaresweaponsMod;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class PyrrathRightclickedProcedure {

	// Данные о активных следах
	private static final Map<UUID, TrailData> activeTrails = new HashMap<>();

	public static void execute(Entity entity) {
		if (entity == null) {
			return;
		}
		if (entity instanceof Player _player) {
			_player.m_36335_().m_41524_(LegendaresweaponsModItems.PYRRATH.get(), 900);

			Level world = _player.f_19853_;
			if (!world.f_46443_) {
				UUID playerUUID = _player.m_20148_();

				// Uses wall-clock milliseconds, so the 10 s and 20 s limits in onServerTick are
				// measured in real time, not ticks.
				TrailData trailData = new TrailData(System.currentTimeMillis());
				activeTrails.put(playerUUID, trailData);

				// Звук старта
				world.m_6263_(null, _player.m_20185_(), _player.m_20186_(), _player.m_20189_(), 
							   SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0f, 1.0f);
			}
		}
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Only the END phase is handled, so each trail advances once per server tick.
		if (event.phase != TickEvent.Phase.END) return;
		if (activeTrails.isEmpty()) return;

		long currentTime = System.currentTimeMillis();
		Iterator<Map.Entry<UUID, TrailData>> iterator = activeTrails.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry<UUID, TrailData> entry = iterator.next();
			UUID playerUUID = entry.getKey();
			TrailData trailData = entry.getValue();

			// Points are added only in the first 10000 ms and each is pruned once older than 10000
			// ms. By this limit every point has expired, or expires on this same tick.
			if (currentTime - trailData.startTime > 20000) {
				iterator.remove();
				continue;
			}

			Player player = null;
			ServerLevel world = null;

			// Linear search over each player in each level. The first UUID match sets both player
			// and the ServerLevel used for particles and entity queries.
			for (ServerLevel level : event.getServer().m_129785_()) {
				for (Player p : level.m_6907_()) {
					if (p.m_20148_().equals(playerUUID)) {
						player = p;
						world = level;
						break;
					}
				}
				if (player != null) break;
			}

			if (player == null || !player.m_6084_()) {
				iterator.remove();
				continue;
			}

			// tickCounter advances only within the first 10000 ms, and a point is added whenever
			// it reaches a multiple of 5 (ticks 5, 10, 15 and so on). At twenty ticks a second
			// that gives four points a second.
			if (currentTime - trailData.startTime <= 10000) {
				trailData.tickCounter++;
				if (trailData.tickCounter % 5 == 0) {
					Vec3 pos = new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_());
					TrailPoint point = new TrailPoint(pos, currentTime);
					trailData.points.add(point);
				}
			}

			// Pruning by age runs every tick, also after recording stops, so the trail disappears
			// from its oldest point forward.
			trailData.points.removeIf(point -> 
				(currentTime - point.creationTime) > 10000
			);

			// ЧАСТИЦЫ
			for (TrailPoint point : trailData.points) {

				world.m_8767_(
						ParticleTypes.f_123744_,
						point.position.f_82479_, point.position.f_82480_ + 0.1, point.position.f_82481_,
						6, 0.35, 0.25, 0.35, 0.015
				);

				world.m_8767_(
						ParticleTypes.f_175834_,
						point.position.f_82479_, point.position.f_82480_ + 0.05, point.position.f_82481_,
						4, 0.25, 0.15, 0.25, 0.01
				);

				world.m_8767_(
						ParticleTypes.f_123744_,
						point.position.f_82479_, point.position.f_82480_ + 0.3, point.position.f_82481_,
						3, 0.2, 0.2, 0.2, 0.01
				);

				// Дополнительные частицы каждый третий тик
				if (trailData.tickCounter % 3 == 0) {
					world.m_8767_(
							ParticleTypes.f_123762_,
							point.position.f_82479_, point.position.f_82480_ + 0.2, point.position.f_82481_,
							2, 0.15, 0.1, 0.15, 0.01
					);
				}

				// Проверка поджога мобов
				AABB checkArea = new AABB(
					point.position.f_82479_ - 1.0, point.position.f_82480_ - 0.5, point.position.f_82481_ - 1.0,
					point.position.f_82479_ + 1.0, point.position.f_82480_ + 2.0, point.position.f_82481_ + 1.0
				);

				// The filter skips any Monster whose UUID is in the ignitedMobs set of any point
				// in this trail. A mob is therefore handled once while the point that marked it
				// remains; once that point is pruned, a later point can mark the mob again.
				List<LivingEntity> mobs = world.m_6443_(
					LivingEntity.class, checkArea,
					e -> e instanceof Monster && trailData.points.stream().noneMatch(p -> p.ignitedMobs.contains(e.m_20148_()))
				);

				for (LivingEntity mob : mobs) {
					UUID mobUUID = mob.m_20148_();
					if (!point.ignitedMobs.contains(mobUUID)) {
						point.ignitedMobs.add(mobUUID);
						mob.m_20254_(4);
						// 80 ticks is four seconds at twenty ticks a second.
						scheduleExplosion(world, mob, 80);
					}
				}
			}

		}
	}

	/**
	 * Queues work through LegendaresweaponsMod.queueServerWork to run after delayTicks. The lambda
	 * keeps references to world and mob, and does nothing if mob.m_6084_() is false by then.
	 */
	private static void scheduleExplosion(ServerLevel world, LivingEntity mob, int delayTicks) {
		LegendaresweaponsMod.queueServerWork(delayTicks,
			() -> {
				if (mob.m_6084_()) {
					double mobX = mob.m_20185_();
					// Y is raised by half of m_20206_(), so the particles and sound centre on the
					// mob's middle rather than its feet.
					double mobY = mob.m_20186_() + mob.m_20206_() / 2;
					double mobZ = mob.m_20189_();

					// Взрыв частиц
					world.m_8767_(ParticleTypes.f_123812_, mobX, mobY, mobZ, 1, 0, 0, 0, 0);
					// Each of the 30 particles sits at a random offset within ±1 on x and z and
					// ±0.75 on y. Its horizontal velocity is (random − 0.5) × 0.5 and its upward
					// velocity is between 0 and 0.5.
					for (int i = 0; i < 30; i++) {
						world.m_8767_(
							ParticleTypes.f_123744_,
							mobX + (Math.random() - 0.5) * 2,
							mobY + (Math.random() - 0.5) * 1.5,
							mobZ + (Math.random() - 0.5) * 2,
							1,
							(Math.random() - 0.5) * 0.5,
							Math.random() * 0.5,
							(Math.random() - 0.5) * 0.5,
							0.1
						);
					}
					// 15 more particles with a tighter spread: ±0.75 on x and z, and ±0.5 on y.
					for (int i = 0; i < 15; i++) {
						world.m_8767_(
							ParticleTypes.f_175834_,
							mobX + (Math.random() - 0.5) * 1.5,
							mobY + (Math.random() - 0.5) * 1.0,
							mobZ + (Math.random() - 0.5) * 1.5,
							1,
							(Math.random() - 0.5) * 0.3,
							Math.random() * 0.3,
							(Math.random() - 0.5) * 0.3,
							0.05
						);
					}

					// Звук взрыва
					world.m_6263_(null, mobX, mobY, mobZ, 
							SoundEvents.f_11913_, SoundSource.HOSTILE, 2.0f, 1.0f);

					// Нанесение урона
					mob.m_6469_(DamageSource.f_19318_, 12.0f);
					mob.m_20254_(3);
				}
			}
		);
	}

	// Класс для хранения данных о следе
	private static class TrailData {
		/**
		 * Milliseconds from System.currentTimeMillis when execute created the trail. Every age
		 * limit in onServerTick compares against this value.
		 */
		final long startTime;
		final List<TrailPoint> points;
		/**
		 * Counts ticks only during the recording window. It sets the fifth-tick point spacing and
		 * the third-tick extra particles.
		 */
		int tickCounter;

		TrailData(long startTime) {
			this.startTime = startTime;
			this.points = new ArrayList<>();
			this.tickCounter = 0;
		}
	}

	// Класс для точки следа
	private static class TrailPoint {
		final Vec3 position;
		final long creationTime;
		/**
		 * UUIDs of the mobs this point has marked. The mob filter in onServerTick scans these sets
		 * across all points of the trail.
		 */
		final Set<UUID> ignitedMobs;

		TrailPoint(Vec3 position, long creationTime) {
			this.position = position;
			this.creationTime = creationTime;
			this.ignitedMobs = new HashSet<>();
		}
	}
}
