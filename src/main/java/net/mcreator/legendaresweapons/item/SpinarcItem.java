/*
 * A usable item that, on the server, starts a 10-second spinning ring around its user that draws
 * particles and hurts nearby non-player mobs once per second. m_7203_ puts a SpinarcEffect into
 * the static activeEffects map and starts the cooldown. onServerTick then advances every entry at
 * the end of each server tick. It drops an entry once its tick returns false or its player is
 * null, not alive or client-side. The map is the only link between use and ticking, and
 * hasActiveEffect and stopEffect let other code check or end an effect through it.
 */
package net.mcreator.legendaresweapons.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModTabs;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class SpinarcItem extends Item {

	/**
	 * Keyed by the Player object and shared across all levels; an entry lives until the tick
	 * handler or stopEffect removes it.
	 */
	private static final Map<Player, SpinarcEffect> activeEffects = new HashMap<>();
	private static final double RADIUS = 6.0D;
	private static final int DURATION_TICKS = 200; // 10 seconds
	private static final float DAMAGE_PER_SECOND = 12.0f;
	private static final int DAMAGE_INTERVAL = 20; // Damage every second
	private static final int COOLDOWN_TICKS = 1200; // 60 seconds

	public SpinarcItem() {
		super(new Item.Properties().m_41491_(LegendaresweaponsModTabs.TAB_LEGENDARES_WEAPONS).m_41487_(1).m_41497_(Rarity.EPIC));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack itemStack = player.m_21120_(hand);

		// Effects start only on the server; on the client the method skips straight to the same
		// success result with no side effects.
		if (!level.f_46443_) {
			// Check if player already has an active effect
			if (activeEffects.containsKey(player)) {
				return InteractionResultHolder.m_19100_(itemStack);
			}

			// Check cooldown
			if (player.m_36335_().m_41519_(this)) {
				return InteractionResultHolder.m_19100_(itemStack);
			}

			// Start the effect
			activeEffects.put(player, new SpinarcEffect(DURATION_TICKS));
			// The cooldown starts at activation and lasts 1200 ticks, so once the 200-tick ring
			// ends the item stays unusable for another 1000 ticks.
			player.m_36335_().m_41524_(this, COOLDOWN_TICKS);

			// Apply speed effect
			player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, DURATION_TICKS, 0));

			// Play activation sound
			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11887_, SoundSource.PLAYERS, 1.0F, 1.2F);
		}

		return InteractionResultHolder.m_19090_(itemStack);
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Acting only in the END phase advances each effect once per server tick rather than
		// twice.
		if (event.phase != TickEvent.Phase.END) {
			return;
		}

		// An explicit iterator lets entries be removed mid-loop without a
		// ConcurrentModificationException.
		Iterator<Map.Entry<Player, SpinarcEffect>> iterator = activeEffects.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry<Player, SpinarcEffect> entry = iterator.next();
			Player player = entry.getKey();
			SpinarcEffect effect = entry.getValue();

			if (player == null || !player.m_6084_() || player.f_19853_.f_46443_) {
				iterator.remove();
				continue;
			}

			if (!effect.tick(player)) {
				iterator.remove();
			}
		}
	}

	private static class SpinarcEffect {
		private int ticksRemaining;
		private int particleTick = 0;
		private int damageTick = 0;
		/**
		 * Radians added to every particle angle; it grows by 0.2 per tick, so the ring turns 0.4
		 * rad between bursts, which are drawn every second tick.
		 */
		private double rotationAngle = 0;

		public SpinarcEffect(int duration) {
			this.ticksRemaining = duration;
		}

		public boolean tick(Player player) {
			if (ticksRemaining <= 0) {
				return false;
			}

			Level level = player.f_19853_;
			if (level.f_46443_) {
				// On a client level the countdown is not advanced.
				return ticksRemaining > 0;
			}

			ServerLevel serverLevel = (ServerLevel) level;
			// The position is read again each tick, so both the ring and the damage area follow
			// the moving player.
			Vec3 playerPos = player.m_20182_();

			// Counting down first puts the last pulse on the final tick: with 200 ticks, damage
			// fires on ticks 20, 40 and so on up to 200, ten pulses of 12 each.
			ticksRemaining--;
			particleTick++;
			damageTick++;
			rotationAngle += 0.2;

			// Spawn particles every 2 ticks
			if (particleTick >= 2) {
				particleTick = 0;
				spawnParticles(serverLevel, playerPos);
			}

			// Apply damage every second
			if (damageTick >= DAMAGE_INTERVAL) {
				damageTick = 0;
				damageEntities(player, serverLevel, playerPos);
			}

			return ticksRemaining > 0;
		}

		private void spawnParticles(ServerLevel level, Vec3 center) {
			// Each burst has 96 outer points at radius 6. Every 2nd, 3rd and 6th index adds points
			// at radii 3.9, 2.1 and 0.6, giving 48, 32 and 16 extra positions on the same angles.
			int particleCount = 96;

			for (int i = 0; i < particleCount; i++) {
				double angle = (2 * Math.PI * i / particleCount) + rotationAngle;

				// Outer ring particles
				double outerX = center.f_82479_ + Math.cos(angle) * RADIUS;
				double outerZ = center.f_82481_ + Math.sin(angle) * RADIUS;
				double y = center.f_82480_ + 0.5;
				// A count of 1 with zero spread and zero speed puts each outer particle exactly on
				// the circle.
				level.m_8767_(ParticleTypes.f_123809_, outerX, y, outerZ, 1, 0.0, 0.0, 0.0, 0.0);

				// Middle ring particles
				if (i % 2 == 0) {
					double midX = center.f_82479_ + Math.cos(angle) * (RADIUS * 0.65);
					double midZ = center.f_82481_ + Math.sin(angle) * (RADIUS * 0.65);
					level.m_8767_(ParticleTypes.f_123799_, midX, y + 0.1, midZ, 2, 0.15, 0.15, 0.15, 0.02);
				}

				// Inner ring particles
				if (i % 3 == 0) {
					double innerX = center.f_82479_ + Math.cos(angle) * (RADIUS * 0.35);
					double innerZ = center.f_82481_ + Math.sin(angle) * (RADIUS * 0.35);
					level.m_8767_(ParticleTypes.f_123760_, innerX, y + 0.2, innerZ, 1, 0.1, 0.1, 0.1, 0.03);
				}

				// Very close particles around player
				if (i % 6 == 0) {
					double playerX = center.f_82479_ + Math.cos(angle) * (RADIUS * 0.1);
					double playerZ = center.f_82481_ + Math.sin(angle) * (RADIUS * 0.1);
					level.m_8767_(ParticleTypes.f_123810_, playerX, y + 0.3, playerZ, 1, 0.05, 0.05, 0.05, 0.01);
				}
			}

			// Central particles above the player
			level.m_8767_(ParticleTypes.f_123767_, center.f_82479_, center.f_82480_ + 1.0, center.f_82481_, 2, 0.3, 0.2, 0.3, 0.08);
		}

		private void damageEntities(Player player, ServerLevel level, Vec3 center) {
			// The box reaches one block past the radius on each side and runs from 2 below to 4
			// above the player. It only gathers candidates; the exact circle test is the
			// horizontal distance check below, so height is limited by the box alone.
			AABB boundingBox = new AABB(center.f_82479_ - RADIUS - 1.0, center.f_82480_ - 2.0, center.f_82481_ - RADIUS - 1.0, center.f_82479_ + RADIUS + 1.0, center.f_82480_ + 4.0, center.f_82481_ + RADIUS + 1.0);

			List<LivingEntity> entities = level.m_45976_(LivingEntity.class, boundingBox);

			for (LivingEntity entity : entities) {
				// Don't damage the player who activated it, tamed pets, or other players
				if (entity == player || entity instanceof Player) {
					continue;
				}

				// Only pets tamed and owned by this user are spared; other owners' pets and
				// untamed animals are hit.
				if (entity instanceof TamableAnimal tamable && tamable.m_21824_() && tamable.m_21826_() == player) {
					continue;
				}

				Vec3 entityPos = entity.m_20182_();
				double distanceX = entityPos.f_82479_ - center.f_82479_;
				double distanceZ = entityPos.f_82481_ - center.f_82481_;
				// Horizontal distance only, so a mob 5 blocks out and 3 blocks up still counts if
				// it is inside the box.
				double distance = Math.sqrt(distanceX * distanceX + distanceZ * distanceZ);

				if (distance <= RADIUS) {
					// Magic damage to ignore armor
					DamageSource damageSource = DamageSource.f_19319_;
					boolean damaged = entity.m_6469_(damageSource, DAMAGE_PER_SECOND);

					// Particles, sounds and knockback run only when the damage call reports
					// success.
					if (damaged) {
						// Spawn hit particles
						level.m_8767_(ParticleTypes.f_123797_, entityPos.f_82479_, entityPos.f_82480_ + entity.m_20206_() / 2, entityPos.f_82481_, 20, 1.0, 0.8, 1.0, 0.2);

						level.m_8767_(ParticleTypes.f_123798_, entityPos.f_82479_, entityPos.f_82480_ + entity.m_20206_() / 2, entityPos.f_82481_, 8, 0.5, 0.5, 0.5, 0.15);

						level.m_8767_(ParticleTypes.f_123813_, entityPos.f_82479_, entityPos.f_82480_ + entity.m_20206_() / 2, entityPos.f_82481_, 3, 0.3, 0.3, 0.3, 0.1);

						// Play hit sound
						level.m_6263_(null, entityPos.f_82479_, entityPos.f_82480_, entityPos.f_82481_, SoundEvents.f_12313_, SoundSource.PLAYERS, 1.2F, 1.0F);

						// Second, higher-pitched sound
						level.m_6263_(null, entityPos.f_82479_, entityPos.f_82480_, entityPos.f_82481_, SoundEvents.f_11913_, SoundSource.PLAYERS, 0.5F, 2.0F);

						// Slight knockback away from center
						Vec3 knockback = new Vec3(distanceX, 0, distanceZ).m_82541_().m_82490_(1.0);
						entity.m_5997_(knockback.f_82479_, 0.4, knockback.f_82481_);
					}
				}
			}
		}
	}

	/**
	 * True from activation until the tick handler or stopEffect removes the entry.
	 */
	public static boolean hasActiveEffect(Player player) {
		return activeEffects.containsKey(player);
	}

	/**
	 * Ends the ring by dropping its state; the speed effect and the item cooldown set at
	 * activation stay in place.
	 */
	public static void stopEffect(Player player) {
		activeEffects.remove(player);
	}

}
