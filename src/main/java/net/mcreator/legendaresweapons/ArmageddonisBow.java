/*
 * Turns an arrow impact into an area attack and a long particle display, but only when the shooter
 * is a player holding an item with the legendaresweapons:armageddonis enchantment in either hand.
 * onArrowHit applies a two-minute per-player cooldown kept in cooldowns, damages non-player living
 * entities around the hit point, plays a sound and queues an ArmageddonEffect in activeEffects.
 * onServerTick then advances each queued effect once per server tick and drops it when it reports
 * finished. Both static collections last for the whole server run.
 */
package net.mcreator.legendaresweapons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ArmageddonisBow {
   // Active effects storage
   private static final List<ArmageddonEffect> activeEffects = new ArrayList<>();
   // Cooldown storage: player UUID -> last use time (System.currentTimeMillis())
   private static final Map<UUID, Long> cooldowns = new HashMap<>();
   // 2 minutes cooldown = 120,000 milliseconds
   private static final long COOLDOWN_TIME = 120_000;

   @SubscribeEvent
   public static void init(FMLCommonSetupEvent event) {
      new ArmageddonisBow();
   }

   // Empty client load event
   @OnlyIn(Dist.CLIENT)
   @SubscribeEvent
   public static void clientLoad(FMLClientSetupEvent event) {
      // No client-side code needed
   }

   /**
    * With no bus argument these handlers go on the Forge event bus, where tick and projectile
    * events are posted, unlike the outer class, which is on the mod bus.
    */
   @Mod.EventBusSubscriber
   private static class ArmageddonisBowForgeBusEvents {
      // Empty server load event
      @SubscribeEvent
      public static void serverLoad(ServerStartingEvent event) {
         // No server-side initialization needed
      }

      @SubscribeEvent
      public static void onServerTick(TickEvent.ServerTickEvent event) {
         // ServerTickEvent fires at both START and END of a tick, so handling only END advances
         // each effect exactly once per tick, which the tick thresholds in ArmageddonEffect rely
         // on.
         if (event.phase != TickEvent.Phase.END) return;
         // Finished effects are collected first and removed after the loop, because removing from
         // activeEffects while the for-each iterates it would throw
         // ConcurrentModificationException.
         List<ArmageddonEffect> toRemove = new ArrayList<>();
         for (ArmageddonEffect effect : activeEffects) {
            effect.tick();
            if (effect.isFinished()) {
               toRemove.add(effect);
            }
         }
         activeEffects.removeAll(toRemove);
      }

      @SubscribeEvent
      public static void onArrowHit(ProjectileImpactEvent event) {
         // Each guard returns without touching the event, so other projectiles, impacts outside a
         // ServerLevel and arrows whose m_37282_ result is not a Player pass through unchanged.
         if (!(event.getProjectile() instanceof AbstractArrow arrow)) return;
         if (!(arrow.f_19853_ instanceof ServerLevel serverLevel)) return;
         Entity shooter = arrow.m_37282_();
         if (!(shooter instanceof Player player)) return;

         ItemStack mainHand = player.m_21205_();
         ItemStack offHand = player.m_21206_();
         // The enchantment is checked on what the player holds when the arrow lands, not on the
         // bow that fired it, so switching items mid-flight changes the outcome.
         boolean hasEnchant = hasArmageddonisEnchant(mainHand) || hasArmageddonisEnchant(offHand);
         if (!hasEnchant) return;

         // --- Cooldown check for 2 minutes ---
         UUID playerUUID = player.m_20148_();
         long currentTime = System.currentTimeMillis();
         if (cooldowns.containsKey(playerUUID)) {
            long lastUseTime = cooldowns.get(playerUUID);
            long timePassed = currentTime - lastUseTime;
            if (timePassed < COOLDOWN_TIME) {
               // Example: 45,000 ms since last use gives (120,000 − 45,000) / 1000 = 75 s; integer
               // division truncates, so 119,500 ms passed shows 0s.
               long timeLeft = (COOLDOWN_TIME - timePassed) / 1000;
               player.m_5661_(Component.m_237113_("⚡ Armageddon cooldown: " + timeLeft + "s")
                  .m_130940_(ChatFormatting.RED), true);
               // A blocked attempt returns before the timestamp update, so retrying during the
               // cooldown never extends it.
               return;
            }
         }
         // Update cooldown timestamp
         cooldowns.put(playerUUID, currentTime);

         Vec3 hitPos = arrow.m_20182_();

         activeEffects.add(new ArmageddonEffect(serverLevel, hitPos));

         serverLevel.m_6263_(null, hitPos.f_82479_, hitPos.f_82480_, hitPos.f_82481_,
            SoundEvents.f_12090_, SoundSource.WEATHER, 10.0F, 0.8F);

         player.m_5661_(Component.m_237113_("⚡ ARMAGEDDON ACTIVATED! ⚡")
            .m_130944_(new ChatFormatting[]{ChatFormatting.DARK_RED, ChatFormatting.BOLD}), true);

         // Damage is applied once at impact (radius 100, 50 per entity), while the particle effect
         // plays out over later ticks.
         damageNearbyEntities(serverLevel, hitPos, 100.0, 50.0F);
         arrow.m_146870_();
      }

      /**
       * Returns false when m_41619_ is true; otherwise scans the enchantment map for an id string
       * equal to legendaresweapons:armageddonis with level above zero, and a null id counts as no
       * match.
       */
      private static boolean hasArmageddonisEnchant(ItemStack stack) {
         if (stack.m_41619_()) return false;
         return EnchantmentHelper.m_44831_(stack).entrySet().stream().anyMatch(entry -> {
            ResourceLocation enchantId = Registry.f_122825_.m_7981_(entry.getKey());
            return enchantId != null
               && enchantId.toString().equals("legendaresweapons:armageddonis")
               && entry.getValue() > 0;
         });
      }

      /**
       * The AABB is a cube of side 2 × radius around center, and the filter drops Player instances
       * and entities for which m_6084_ is false. The distance test then checks each candidate
       * against radius, so being inside the box alone is not enough.
       */
      private static void damageNearbyEntities(ServerLevel level, Vec3 center, double radius, float damage) {
         AABB damageBox = new AABB(
            center.f_82479_ - radius, center.f_82480_ - radius, center.f_82481_ - radius,
            center.f_82479_ + radius, center.f_82480_ + radius, center.f_82481_ + radius
         );
         List<LivingEntity> entities = level.m_6443_(LivingEntity.class, damageBox,
            candidate -> !(candidate instanceof Player) && candidate.m_6084_());
         DamageSource damageSource = DamageSource.f_19319_;
         for (LivingEntity entity : entities) {
            double distance = entity.m_20182_().m_82554_(center);
            if (distance <= radius) {
               entity.m_6469_(damageSource, damage);
               Vec3 pos = entity.m_20182_();
               level.m_8767_(ParticleTypes.f_123745_, pos.f_82479_, pos.f_82480_ + entity.m_20206_() / 2, pos.f_82481_, 5, 0.3, 0.3, 0.3, 0.05);
            }
         }
      }
   }

   // Particle animation: shockwave, vertical laser and mushroom cloud
   private static class ArmageddonEffect {
      private final ServerLevel level;
      private final Vec3 center;
      private int tickCounter = 0;
      private boolean finished = false;
      /**
       * These two values only grow, so the trunk and cap keep being drawn at full size after their
       * growth stages end, until tick 120.
       */
      private int maxTrunkHeight = 0;
      private double maxCapRadius = 0;

      public ArmageddonEffect(ServerLevel level, Vec3 center) {
         this.level = level;
         this.center = center;
      }

      /**
       * Schedule: shockwave on ticks 1–20, vertical column on 10–30, mushroom parts on 5–120. Tick
       * 121 sets finished, and onServerTick removes the effect in that same pass.
       */
      public void tick() {
         tickCounter++;
         if (tickCounter <= 20) spawnShockwave(tickCounter);
         if (tickCounter >= 10 && tickCounter <= 30) spawnVerticalLaser();
         if (tickCounter >= 5 && tickCounter <= 120) spawnMushroomPart();
         if (tickCounter > 120) finished = true;
      }

      /**
       * The tick count is used as the radius, so the ring of 16 points, 22.5° apart, widens by 1
       * each tick from 1 to 20.
       */
      private void spawnShockwave(int radius) {
         for (int i = 0; i < 16; i++) {
            double angle = (i / 16.0) * Math.PI * 2;
            double x = center.f_82479_ + Math.cos(angle) * radius;
            double z = center.f_82481_ + Math.sin(angle) * radius;
            spawnParticleForAll(ParticleTypes.f_123813_, x, center.f_82480_ + 0.2, z, 2, 0.3, 0.1, 0.3, 0.1);
            spawnParticleForAll(ParticleTypes.f_123744_, x, center.f_82480_ + 0.2, z, 3, 0.5, 0.2, 0.5, 0.05);
         }
      }

      /**
       * Levels run from 350 above center down to center in steps of 5, which gives 71 levels. Each
       * level has 6 rings (radius 0 to 4.0) of 6 points, so each tick makes 2,556 spawn calls, and
       * ring 0 stacks all six points on the axis.
       */
      private void spawnVerticalLaser() {
         double startY = center.f_82480_ + 350;
         double endY = center.f_82480_;
         for (double y = startY; y >= endY; y -= 5) {
            for (int ring = 0; ring < 6; ring++) {
               double radius = ring * 0.8;
               for (int i = 0; i < 6; i++) {
                  double angle = (i / 6.0) * Math.PI * 2;
                  double offsetX = Math.cos(angle) * radius;
                  double offsetZ = Math.sin(angle) * radius;
                  spawnParticleForAll(ParticleTypes.f_123744_, center.f_82479_ + offsetX, y, center.f_82481_ + offsetZ, 1, 0.2, 0.2, 0.2, 0.02);
               }
            }
         }
      }

      private void spawnMushroomPart() {
         // stage is 0 at tick 5, the first call, and 115 at tick 120.
         int stage = tickCounter - 5;
         if (stage >= 0 && stage <= 40) {
            // During stages 0–40 the height equals the stage, so it peaks at 40 on tick 45 and
            // stays there.
            int currentMaxHeight = stage;
            if (currentMaxHeight > maxTrunkHeight) maxTrunkHeight = currentMaxHeight;
         }
         if (stage >= 35 && stage <= 55) {
            int capStage = stage - 35;
            // Example: stage 45 gives 10 + 10 × 1.5 = 25; the radius ends at 40 from stage 55 on.
            double capRadius = 10.0 + capStage * 1.5;
            if (capRadius > maxCapRadius) maxCapRadius = capRadius;
         }

         // Trunk
         if (stage >= 0 && maxTrunkHeight > 0) {
            // At stage 0 maxTrunkHeight is still 0, so the trunk first appears at stage 1, and
            // each call redraws every level from the base to the top.
            for (int h = 0; h <= maxTrunkHeight; h++) {
               double y = center.f_82480_ + h * 1.0;
               // Example: 8 at the base, 7.25 at h = 10 and 5 at h = 40, the greatest height
               // reached.
               double trunkRadius = 8.0 - (h * 0.075);
               if (trunkRadius < 5.0) trunkRadius = 5.0;
               // Rings 0, 1 and 3 sit at radius 0, one third and the full trunk radius, with 6, 8
               // and 12 points. Because ring 2 is skipped, the ring % 2 test adds the second
               // particle only on ring 0.
               for (int ring = 0; ring <= 3; ring++) {
                  if (ring == 2) continue;
                  double radius = ring * (trunkRadius / 3.0);
                  int points = 6 + ring * 2;
                  for (int i = 0; i < points; i++) {
                     double angle = (i / (double) points) * Math.PI * 2;
                     double x = center.f_82479_ + Math.cos(angle) * radius;
                     double z = center.f_82481_ + Math.sin(angle) * radius;
                     spawnParticleForAll(ParticleTypes.f_123744_, x, y, z, 6, 0.6, 0.6, 0.6, 0.05);
                     if (ring % 2 == 0) spawnParticleForAll(ParticleTypes.f_123755_, x, y, z, 4, 0.55, 0.55, 0.55, 0.055);
                  }
               }
            }
         }

         // Cap
         if (stage >= 35 && maxCapRadius > 0) {
            // The cap is drawn only on even ticks, which halves its cost. It starts at stage 35
            // (tick 40) and stays at radius 40 until the effect ends; capY 40 matches the trunk
            // top.
            if (tickCounter % 2 == 0) {
               double capY = center.f_82480_ + 40.0;
               // Rings step out by 1.2, with more points on wider rings; for example, radius 2.4
               // gives (int) 9.6 + 10 = 19 points.
               for (double radiusStep = 0; radiusStep <= maxCapRadius; radiusStep += 1.2) {
                  int points = (int) (radiusStep * 4.0) + 10;
                  for (int i = 0; i < points; i++) {
                     double angle = (i / (double) points) * Math.PI * 2;
                     double x = center.f_82479_ + Math.cos(angle) * radiusStep;
                     double z = center.f_82481_ + Math.sin(angle) * radiusStep;
                     double heightBoost;
                     // The offset forms a dome. Below radius 5 it decays from 5 at the axis to
                     // about 1.5 at 3.6; beyond that it falls from 1 by 0.05 per unit, reaching
                     // −0.75 at radius 40.
                     if (radiusStep < 5.0) {
                        heightBoost = 5.0 * Math.exp(-radiusStep / 3.0);
                     } else {
                        heightBoost = 1.0 - (radiusStep - 5.0) * 0.05;
                        if (heightBoost < -2) heightBoost = -2;
                     }
                     spawnParticleForAll(ParticleTypes.f_123744_, x, capY + heightBoost, z, 8, 0.65, 0.45, 0.65, 0.05);
                     spawnParticleForAll(ParticleTypes.f_123745_, x, capY + heightBoost, z, 5, 0.55, 0.35, 0.55, 0.045);
                     // Extra layers thicken the cap: a third particle on rings whose truncated
                     // radius is even, one more layer inside 8 and two more inside 4.
                     if ((int) radiusStep % 2 == 0) {
                        spawnParticleForAll(ParticleTypes.f_123755_, x, capY + heightBoost + 2, z, 5, 0.65, 0.55, 0.65, 0.055);
                     }
                     if (radiusStep < 8.0) {
                        spawnParticleForAll(ParticleTypes.f_123744_, x, capY + heightBoost + 1.0, z, 4, 0.5, 0.4, 0.5, 0.04);
                     }
                     if (radiusStep < 4.0) {
                        spawnParticleForAll(ParticleTypes.f_123745_, x, capY + heightBoost + 2, z, 3, 0.4, 0.3, 0.4, 0.035);
                        spawnParticleForAll(ParticleTypes.f_123755_, x, capY + heightBoost + 3, z, 3, 0.5, 0.4, 0.5, 0.04);
                     }
                  }
               }
               // Bottom gills
               double MushroomRadius = maxCapRadius * 0.95;
               // Gills hang at 32 angles, at drops 0–8 below capY, curving inward by 1.2 per unit
               // of drop; with maxCapRadius 40 they run from 38 to 28.4.
               for (int i = 0; i < 32; i++) {
                  double angle = (i / 32.0) * Math.PI * 2;
                  for (int dropHeight = 0; dropHeight < 10; dropHeight += 2) {
                     double y = capY - dropHeight;
                     double inwardCurve = dropHeight * 1.2;
                     double xCurved = center.f_82479_ + Math.cos(angle) * (MushroomRadius - inwardCurve);
                     double zCurved = center.f_82481_ + Math.sin(angle) * (MushroomRadius - inwardCurve);
                     spawnParticleForAll(ParticleTypes.f_123744_, xCurved, y, zCurved, 6, 0.6, 0.6, 0.6, 0.05);
                     spawnParticleForAll(ParticleTypes.f_123755_, xCurved, y, zCurved, 5, 0.65, 0.6, 0.65, 0.055);
                     if (dropHeight < 4) {
                        spawnParticleForAll(ParticleTypes.f_123745_, xCurved, y, zCurved, 4, 0.5, 0.5, 0.5, 0.045);
                     }
                  }
               }
            }
         }

         // Ground wave and final flash
         if (stage >= 0 && stage <= 20) {
            // Example: the 24-point ring, four levels tall, grows from radius 10 at stage 0 to 34
            // at stage 20.
            double waveRadius = 10.0 + stage * 1.2;
            for (int i = 0; i < 24; i++) {
               double angle = (i / 24.0) * Math.PI * 2;
               double x = center.f_82479_ + Math.cos(angle) * waveRadius;
               double z = center.f_82481_ + Math.sin(angle) * waveRadius;
               for (double yOff = 0; yOff < 4; yOff += 1.0) {
                  spawnParticleForAll(ParticleTypes.f_123744_, x, center.f_82480_ + yOff, z, 3, 0.4, 0.2, 0.4, 0.03);
                  spawnParticleForAll(ParticleTypes.f_123755_, x, center.f_82480_ + yOff, z, 2, 0.5, 0.3, 0.5, 0.04);
               }
            }
         }
         // Stage 50 is tick 55, so this flash fires exactly once.
         if (stage == 50) {
            spawnParticleForAll(ParticleTypes.f_123812_, center.f_82479_, center.f_82480_ + 45.0, center.f_82481_, 4, 2.0, 2.0, 2.0, 0.0);
            spawnParticleForAll(ParticleTypes.f_123747_, center.f_82479_, center.f_82480_, center.f_82481_, 1, 0.0, 0.0, 0.0, 0.0);
         }
      }

      /**
       * Sends the particle to each player separately, skipping any player whose m_20275_ value for
       * the point is 1,000,000 or more, so the cost grows with player count times spawn calls.
       */
      private void spawnParticleForAll(ParticleOptions particle, double x, double y, double z,
                                        int count, double xOffset, double yOffset, double zOffset, double speed) {
         for (ServerPlayer player : level.m_6907_()) {
            double distance = player.m_20275_(x, y, z);
            if (distance < 1_000_000) {
               level.m_8624_(player, particle, true, x, y, z, count, xOffset, yOffset, zOffset, speed);
            }
         }
      }

      public boolean isFinished() {
         return finished;
      }
   }
}
