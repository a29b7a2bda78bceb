/*
 * Makes arrows shot by a player holding an item with the legendaresweapons:destinatus enchantment
 * steer toward the nearest non-player living entity that passes the shooter's m_142582_ check.
 * When such an arrow joins the level, its UUID goes into a shared static map and the arrow is
 * snapped straight at the closest target. On the START phase of its shooter's player tick, the
 * arrow is turned part of the way toward the current nearest target on every even tick. Entries
 * leave the map when the arrow leaves the level, or when the tick scan finds it removed, failing
 * m_6084_, or older than 600 ticks.
 */
package net.mcreator.legendaresweapons;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class DestinatusBow {
	// Arrows fired with the Destinatus enchantment, keyed by arrow UUID
	private static final Map<UUID, Boolean> trackedArrows = new HashMap<>();

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		new DestinatusBow();
	}

	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void clientLoad(FMLClientSetupEvent event) {
	}

	@Mod.EventBusSubscriber
	private static class DestinatusBowForgeBusEvents {
		@SubscribeEvent
		public static void serverLoad(ServerStartingEvent event) {
		}

		@SubscribeEvent
		public static void onArrowSpawn(EntityJoinLevelEvent event) {
			if (event.getLevel().m_5776_())
				return;

			Entity entity = event.getEntity();
			if (entity instanceof AbstractArrow) {
				AbstractArrow arrow = (AbstractArrow) entity;
				Entity shooter = arrow.m_37282_();

				if (shooter instanceof Player player) {
					// Check if player has Destinatus enchantment
					ItemStack mainHand = player.m_21205_();
					ItemStack offHand = player.m_21206_();

					// Either hand qualifies, and only the stacks held when the arrow joins the
					// level are checked.
					boolean hasEnchant = hasDestinatusEnchant(mainHand) || hasDestinatusEnchant(offHand);

					if (hasEnchant) {
						// The arrow is recorded even when no target is found yet, so the tick
						// handler can still steer it once something comes into range.
						trackedArrows.put(arrow.m_20148_(), true);

						// Find nearest target and redirect
						LivingEntity target = findNearestTarget(arrow, player);
						if (target != null) {
							redirectArrow(arrow, target);
						}
					}
				}
			}
		}

		@SubscribeEvent
		public static void onEntityTick(TickEvent.PlayerTickEvent event) {
			// Player ticks fire for both phases, and handling only START keeps the steering to one
			// pass per tick.
			if (event.phase != TickEvent.Phase.START)
				return;

			Player player = event.player;
			if (player.f_19853_.m_5776_())
				return;

			// Find the tracked arrows this player shot within 64 blocks; each arrow is steered in
			// its shooter's tick alone, so other players nearby add no turns
			List<AbstractArrow> arrows = player.f_19853_.m_6443_(AbstractArrow.class,
					player.m_20191_().m_82400_(64.0), arrow -> trackedArrows.containsKey(arrow.m_20148_()) && arrow.m_37282_() == player);

			for (AbstractArrow arrow : arrows) {
				if (trackedArrows.containsKey(arrow.m_20148_())) {
					// Re-aim at the nearest target if the shooter is a player
					Entity shooter = arrow.m_37282_();
					if (shooter instanceof Player arrowOwner) {
						if (arrow.f_19797_ % 2 == 0) { // Check every 2 ticks
							// The search is repeated each time, so the arrow switches to whichever
							// entity is closest at that moment.
							LivingEntity target = findNearestTarget(arrow, arrowOwner);
							if (target != null && target.m_6084_()) {
								trackTarget(arrow, target);
							}
						}
					}

					// Remove tracking if arrow is removed or too old
					if (arrow.m_213877_() || !arrow.m_6084_() || arrow.f_19797_ > 600) {
						// Removing here is harmless because the loop walks the list returned by
						// the level query, not the map.
						trackedArrows.remove(arrow.m_20148_());
					}
				}
			}
		}

		@SubscribeEvent
		public static void onArrowLeave(EntityLeaveLevelEvent event) {
			// An arrow that hits a mob or unloads is gone before the tick's cleanup can see it
			if (!event.getLevel().m_5776_())
				trackedArrows.remove(event.getEntity().m_20148_());
		}

		private static boolean hasDestinatusEnchant(ItemStack stack) {
			// An empty stack is rejected before the enchantment map is read.
			if (stack.m_41619_())
				return false;

			// Check enchantment by ResourceLocation
			return EnchantmentHelper.m_44831_(stack).entrySet().stream().anyMatch(entry -> {
				Enchantment enchant = entry.getKey();
				ResourceLocation enchantId = Registry.f_122825_.m_7981_(enchant);
				// Matching is done by registry name string, and a level of 0 or below does not
				// count.
				return enchantId != null && enchantId.toString().equals("legendaresweapons:destinatus") && entry.getValue() > 0;
			});
		}

		private static LivingEntity findNearestTarget(AbstractArrow arrow, Player shooter) {
			// A half-width of 32 makes a 64-block cube centred on the arrow; for an arrow at x =
			// 10 the box spans x from -22 to 42.
			double searchRadius = 32.0;
			Vec3 arrowPos = arrow.m_20182_();

			AABB searchBox = new AABB(arrowPos.f_82479_ - searchRadius, arrowPos.f_82480_ - searchRadius,
					arrowPos.f_82481_ - searchRadius, arrowPos.f_82479_ + searchRadius,
					arrowPos.f_82480_ + searchRadius, arrowPos.f_82481_ + searchRadius);

			List<LivingEntity> nearbyEntities = arrow.f_19853_.m_6443_(LivingEntity.class, searchBox,
					entity -> {
						if (entity instanceof Player)
							return false;
						if (entity == shooter)
							return false;
						if (!entity.m_6084_())
							return false;
						if (entity.m_5833_())
							return false;
						// The final test is made from the shooter, not the arrow.
						return shooter.m_142582_(entity);
					});

			LivingEntity closest = null;
			double closestDist = Double.MAX_VALUE;

			for (LivingEntity entity : nearbyEntities) {
				double dist = arrowPos.m_82554_(entity.m_20182_());
				// Strict less-than keeps the earliest of equally distant entities in the query's
				// order.
				if (dist < closestDist) {
					closestDist = dist;
					closest = entity;
				}
			}

			// The result is null when no entity passes the filter, and both callers check for
			// that.
			return closest;
		}

		private static void redirectArrow(AbstractArrow arrow, LivingEntity target) {
			// The aim point is raised by half of the target's m_20206_ value.
			Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
			Vec3 arrowPos = arrow.m_20182_();
			Vec3 direction = targetPos.m_82546_(arrowPos).m_82541_();

			double speed = arrow.m_20184_().m_82553_();
			// The speed is multiplied by 1.2, so an arrow moving at 3.0 leaves at 3.6.
			arrow.m_20256_(direction.m_82490_(speed * 1.2)); // Slightly faster
		}

		private static void trackTarget(AbstractArrow arrow, LivingEntity target) {
			Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
			Vec3 arrowPos = arrow.m_20182_();
			Vec3 currentVelocity = arrow.m_20184_();

			// Calculate direction to target
			Vec3 toTarget = targetPos.m_82546_(arrowPos).m_82541_();

			// Smooth homing with interpolation
			double speed = currentVelocity.m_82553_();
			double trackingStrength = 0.15; // Adjust for smoother/sharper turns

			// Blend current direction with direction to target
			Vec3 currentDir = currentVelocity.m_82541_();
			// The current direction moves 15% of the gap toward the target direction. For example,
			// (1,0,0) heading to (0,0,1) blends to (0.85,0,0.15), a turn of about 10 degrees per
			// call.
			Vec3 newDir = currentDir.m_82549_(toTarget.m_82546_(currentDir).m_82490_(trackingStrength)).m_82541_();

			// The old speed is reapplied, so homing only turns the arrow and never speeds it up.
			arrow.m_20256_(newDir.m_82490_(speed));

			// Update arrow rotation for visual effect
			arrow.m_146922_((float) (Math.atan2(newDir.f_82479_, newDir.f_82481_) * 180 / Math.PI));
			// Yaw above is atan2(x, z) in degrees, so a heading of (1,0,0) gives 90. Pitch here is
			// the angle of y over the horizontal length, so (1,1,0) gives 45.
			arrow.m_146926_((float) (Math.atan2(newDir.f_82480_,
					Math.sqrt(newDir.f_82479_ * newDir.f_82479_ + newDir.f_82481_ * newDir.f_82481_)) * 180 / Math.PI));
		}
	}
}
