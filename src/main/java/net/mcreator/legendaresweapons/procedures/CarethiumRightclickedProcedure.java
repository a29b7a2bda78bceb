/*
 * When execute receives a Player for whom m_41519_ reports false on the CARETHIUM item, it calls
 * m_41524_ with 2000 and, on a ServerLevel, starts a HealingFieldTask at the entity's m_20182_
 * position with radius 6 and 100 steps. The task runs its first step at once, then re-queues
 * itself through LegendaresweaponsMod.queueServerWork one tick later until its counter reaches
 * zero. Each step draws particle rings, gives players inside the radius two 40-tick effects and
 * m_36324_ top-ups, and adds a nearness-scaled vector to the m_20184_ value of nearby Monster or
 * Enemy mobs. ticksRemaining both ends the loop and spaces the every-tenth-step heal and sound.
 */
package net.mcreator.legendaresweapons.procedures;

import java.util.Iterator;
import java.util.List;

import net.mcreator.legendaresweapons.LegendaresweaponsMod;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class CarethiumRightclickedProcedure {
   public static void execute(Entity entity) {
      if (entity != null) {
         if (entity instanceof Player) {
            Player player = (Player)entity;
            // m_41524_ runs before the field starts, so further calls do nothing while m_41519_
            // reports true for CARETHIUM. Each accepted call starts its own independent task, and
            // nothing tracks tasks that overlap.
            if (!player.m_36335_().m_41519_(LegendaresweaponsModItems.CARETHIUM.get())) {
               player.m_36335_().m_41524_(LegendaresweaponsModItems.CARETHIUM.get(), 2000);
               createHealingField(entity);
            }
         }

      }
   }

   private static void createHealingField(Entity entity) {
      // On a non-server Level no task starts, although execute has already made the m_41524_ call.
      Level world = entity.f_19853_;
      if (world instanceof ServerLevel) {
         ServerLevel serverLevel = (ServerLevel)world;
         Vec3 center = entity.m_20182_();
         int radius = 6;
         int duration = 100;
         HealingFieldTask task = new HealingFieldTask(serverLevel, center, radius, duration);
         task.start();
      }

   }

   /**
    * A single self-rescheduling field: center and radius are fixed at construction, and
    * ticksRemaining is the only state that changes.
    */
   public static class HealingFieldTask {
      private final ServerLevel level;
      private final Vec3 center;
      private final int radius;
      private int ticksRemaining;

      public HealingFieldTask(ServerLevel level, Vec3 center, int radius, int duration) {
         this.level = level;
         this.center = center;
         this.radius = radius;
         this.ticksRemaining = duration;
      }

      /**
       * The first step runs synchronously inside start, so the first effects land during the same
       * call that created the task.
       */
      public void start() {
         this.scheduleTick();
      }

      private void scheduleTick() {
         // A task built with a duration of zero or less does nothing at all.
         if (this.ticksRemaining <= 0) {
            return;
         }

         // tick runs before the decrement, so with duration 100 the steps see ticksRemaining 100
         // down to 1, and the % 10 checks fire at 100, 90, ..., 10, which is ten times.
         this.tick();
         --this.ticksRemaining;
         // The (int) casts truncate toward zero, so a center at x = -2.5 yields block x = -2
         // rather than -3.
         this.level.m_186460_(new BlockPos((int)this.center.f_82479_, (int)this.center.f_82480_, (int)this.center.f_82481_), Blocks.f_50016_, 1);
         if (this.ticksRemaining > 0) {
            // Re-queue the next step for the next server tick, so the server thread never waits
            LegendaresweaponsMod.queueServerWork(1, this::scheduleTick);
         }

      }

      private void tick() {
         this.createParticles();
         this.healPlayersInRange();
         this.repelHostileMobs();
      }

      /**
       * Per step: 45 angles at 8-degree spacing times 4 heights (0, 0.8, 1.6 and 2.4 above center)
       * give 180 f_123810_ calls on the radius, each with a 30% chance of an extra f_175830_ call.
       * After these come 24 points at radius - 0.5, 15 random points closer than radius - 1 (under
       * 5 for radius 6), and one 8-count burst 1.5 above center.
       */
      private void createParticles() {
         int angle;
         double radians;
         double x;
         double z;
         int height;
         for(angle = 0; angle < 360; angle += 8) {
            radians = Math.toRadians(angle);
            x = this.center.f_82479_ + this.radius * Math.cos(radians);
            z = this.center.f_82481_ + this.radius * Math.sin(radians);

            for(height = 0; height < 4; ++height) {
               double y = this.center.f_82480_ + height * 0.8D;
               this.level.m_8767_(ParticleTypes.f_123810_, x, y, z, 1, 0.05D, 0.05D, 0.05D, 0.0D);
               if (Math.random() < 0.3D) {
                  this.level.m_8767_(ParticleTypes.f_175830_, x, y, z, 1, 0.1D, 0.1D, 0.1D, 0.02D);
               }
            }
         }

         for(angle = 0; angle < 360; angle += 15) {
            radians = Math.toRadians(angle);
            x = this.center.f_82479_ + (this.radius - 0.5D) * Math.cos(radians);
            z = this.center.f_82481_ + (this.radius - 0.5D) * Math.sin(radians);
            double y = this.center.f_82480_ + 0.1D;
            this.level.m_8767_(ParticleTypes.f_123750_, x, y, z, 1, 0.1D, 0.1D, 0.1D, 0.02D);
         }

         for(int i = 0; i < 15; ++i) {
            radians = Math.random() * 2.0D * Math.PI;
            double distance = Math.random() * (this.radius - 1);
            x = this.center.f_82479_ + distance * Math.cos(radians);
            z = this.center.f_82481_ + distance * Math.sin(radians);
            double y = this.center.f_82480_ + Math.random() * 2.0D;
            this.level.m_8767_(ParticleTypes.f_123748_, x, y, z, 1, 0.1D, 0.1D, 0.1D, 0.02D);
         }

         this.level.m_8767_(ParticleTypes.f_123809_, this.center.f_82479_, this.center.f_82480_ + 1.5D, this.center.f_82481_, 8, 0.3D, 0.8D, 0.3D, 0.15D);
      }

      private void healPlayersInRange() {
         // The box spans the radius horizontally and runs from 2 below to 4 above the center. It
         // is only a pre-filter: the distance test below still drops players outside the radius,
         // such as those near the box corners.
         AABB area = new AABB(this.center.f_82479_ - this.radius, this.center.f_82480_ - 2.0D, this.center.f_82481_ - this.radius, this.center.f_82479_ + this.radius, this.center.f_82480_ + 4.0D, this.center.f_82481_ + this.radius);
         List<Player> playersInRange = this.level.m_45976_(Player.class, area);
         Iterator<Player> playerIterator = playersInRange.iterator();

         while(true) {
            Player player;
            double distance;
            do {
               if (!playerIterator.hasNext()) {
                  return;
               }

               player = playerIterator.next();
               distance = player.m_20182_().m_82554_(this.center);
            } while(!(distance <= this.radius));

            // Each step passes fresh 40-tick instances, so the effects are renewed while the field
            // runs and can outlast its last step by up to 40 ticks.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 40, 2, false, true, true));
            player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 40, 0, false, true, true));
            // The int value gains 1 per step while below 20: 18 becomes 19, and 19 reaches the 20
            // cap.
            if (player.m_36324_().m_38702_() < 20) {
               player.m_36324_().m_38705_(Math.min(20, player.m_36324_().m_38702_() + 1));
            }

            // The float value gains 0.5F per step up to 20.0F; 19.8F would give 20.3F and is
            // clamped to 20.0F.
            if (player.m_36324_().m_38722_() < 20.0F) {
               player.m_36324_().m_38717_(Math.min(20.0F, player.m_36324_().m_38722_() + 0.5F));
            }

            if (this.ticksRemaining % 10 == 0) {
               player.m_5634_(2.0F);
            }
         }
      }

      private void repelHostileMobs() {
         // Mobs are scanned in a box two blocks wider than the radius, but only those with
         // distance at most radius + 1 (7 for radius 6) are affected. A mob at distance exactly 0
         // is skipped.
         AABB scanArea = new AABB(this.center.f_82479_ - (this.radius + 2), this.center.f_82480_ - 2.0D, this.center.f_82481_ - (this.radius + 2), this.center.f_82479_ + (this.radius + 2), this.center.f_82480_ + 4.0D, this.center.f_82481_ + (this.radius + 2));
         List<Mob> hostileMobs = this.level.m_6443_(Mob.class, scanArea, (entity) -> {
            return entity instanceof Monster || entity instanceof Enemy;
         });
         Iterator<Mob> mobIterator = hostileMobs.iterator();

         while(true) {
            Mob mob;
            double distance;
            do {
               if (!mobIterator.hasNext()) {
                  return;
               }

               mob = mobIterator.next();
               distance = mob.m_20182_().m_82554_(this.center);
            } while(!(distance <= (this.radius + 1)) || !(distance > 0.0D));

            Vec3 mobPos = mob.m_20182_();
            Vec3 repelDirection = mobPos.m_82546_(this.center).m_82541_();
            // Push harder the closer the mob is to the center
            double repelStrength = ((this.radius + 1) - distance) * 0.3D;
            // Worked numbers for radius 6: distance 3 gives strength (7 - 3) * 0.3 = 1.2, distance
            // 6.5 gives 0.15, and distance 7 gives 0, so mobs at the edge get no added push.
            Vec3 repelForce = repelDirection.m_82490_(repelStrength);
            // The scaled vector is added to the current m_20184_ value rather than replacing it,
            // so pushes build up over consecutive steps.
            mob.m_20256_(mob.m_20184_().m_82549_(repelForce));
            mob.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 20, 2, false, false, false));
            if (Math.random() < 0.5D) {
               this.level.m_8767_(ParticleTypes.f_123797_, mobPos.f_82479_, mobPos.f_82480_ + 1.0D, mobPos.f_82481_, 3, 0.3D, 0.3D, 0.3D, 0.1D);
            }

            // Like the player heal, this fires on every tenth step, giving each affected mob ten
            // sounds over a 100-step field.
            if (this.ticksRemaining % 10 == 0) {
               this.level.m_5594_(null, mob.m_20183_(), SoundEvents.f_12346_, SoundSource.PLAYERS, 0.5F, 1.5F);
            }
         }
      }
   }
}
