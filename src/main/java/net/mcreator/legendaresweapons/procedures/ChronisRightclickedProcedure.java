/*
 * Keeps persistent growth zones, each a center block plus the dimension id string it was made in,
 * inside one SavedData shared by every dimension. When execute gets a Player on a ServerLevel and
 * a same-dimension zone center lies closer than 20, it passes a Component to m_5661_, emits
 * particles and returns false. Otherwise it records a zone, emits a creation burst, calls m_41524_
 * with CHRONIS and 600, and returns true. Each tickGrowthZones call for a level handles every zone
 * of that level's dimension: it emits animated particles, raises farmland f_61423_ to 7 every
 * tenth game tick, and applies random block-state increments. isInGrowthZone exposes the same
 * sphere test to callers.
 */
package net.mcreator.legendaresweapons.procedures;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ChronisRightclickedProcedure {
   /**
    * Tag key of the zone list inside the saved data. load and m_7176_ both use it, so renaming it
    * makes existing saves load as an empty list.
    */
   private static final String GROWTH_ZONES_KEY = "ChronisGrowthZones";
   /**
    * Storage name passed to m_164861_; changing it means previously stored zones are not found and
    * the data starts empty.
    */
   private static final String DATA_NAME = "chronis_growth_zones";
   /**
    * Used by containment, hydration, crop sampling and particles. The overlap threshold 20 and the
    * growCrops offsets (21 and -10) are literals and do not follow a change here.
    */
   private static final int ZONE_RADIUS = 10;
   private static final int ZONE_HEIGHT = 10;
   /**
    * Number of random block samples taken per zone on each tickGrowthZones call.
    */
   private static final int GROWTH_MULTIPLIER = 18;

   /**
    * A non-Player entity returns false. On a non-server Level the overlap check and storage are
    * skipped, yet the m_41524_ call with 600 still runs and true is returned.
    */
   public static boolean execute(Entity entity) {
      if (entity != null && entity instanceof Player) {
         Player player = (Player)entity;
         Level world = player.f_19853_;
         BlockPos centerPos = player.m_20183_();
         if (world instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel)world;
            // A refused call returns before m_41524_, so a refusal is not followed by the 600
            // wait.
            if (wouldOverlapWithExistingZone(serverLevel, centerPos)) {
               player.m_5661_(Component.m_237113_("§cThere is already a dome at this location!"), true);
               serverLevel.m_8767_(ParticleTypes.f_123792_, centerPos.m_123341_() + 0.5D, centerPos.m_123342_() + 1.5D, centerPos.m_123343_() + 0.5D, 10, 0.5D, 0.5D, 0.5D, 0.0D);
               return false;
            }
         }

         createGrowthZone(world, centerPos);
         if (world instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel)world;
            spawnFullDomeParticles(serverLevel, centerPos);
         }

         player.m_36335_().m_41524_(LegendaresweaponsModItems.CHRONIS.get(), 600);
         return true;
      } else {
         return false;
      }
   }

   private static boolean wouldOverlapWithExistingZone(ServerLevel level, BlockPos newCenter) {
      GrowthZoneData data = getOrCreateData(level);
      String currentDim = level.m_46472_().m_135782_().toString();
      Iterator<GrowthZone> zoneIterator = data.getZones().iterator();

      while(true) {
         GrowthZone existingZone;
         do {
            if (!zoneIterator.hasNext()) {
               return false;
            }

            existingZone = zoneIterator.next();
         } while(!existingZone.dimension.equals(currentDim));

         // Centers closer than 20 (twice ZONE_RADIUS) clash, measured in 3D including height:
         // centers 19 apart are refused and 20 apart are allowed. The inner loop skips zones from
         // other dimensions.
         double distance = Math.sqrt(Math.pow(newCenter.m_123341_() - existingZone.center.m_123341_(), 2.0D) + Math.pow(newCenter.m_123342_() - existingZone.center.m_123342_(), 2.0D) + Math.pow(newCenter.m_123343_() - existingZone.center.m_123343_(), 2.0D));
         if (distance < 20.0D) {
            return true;
         }
      }
   }

   private static void createGrowthZone(Level world, BlockPos center) {
      if (world instanceof ServerLevel) {
         ServerLevel serverLevel = (ServerLevel)world;
         GrowthZoneData data = getOrCreateData(serverLevel);
         data.addZone(center, world.m_46472_().m_135782_().toString());
         data.m_77762_();
      }
   }

   public static boolean isInGrowthZone(Level world, BlockPos pos) {
      if (world instanceof ServerLevel) {
         ServerLevel serverLevel = (ServerLevel)world;
         GrowthZoneData data = getOrCreateData(serverLevel);
         return data.isInZone(pos, world.m_46472_().m_135782_().toString());
      } else {
         return false;
      }
   }

   /**
    * Zones of other dimensions share the list and are skipped by the dimension string comparison.
    * The hydration pass runs only on game times divisible by 10, while particles and growth run on
    * every call.
    */
   public static void tickGrowthZones(Level world) {
      if (world instanceof ServerLevel) {
         ServerLevel serverLevel = (ServerLevel)world;
         GrowthZoneData data = getOrCreateData(serverLevel);
         String currentDim = world.m_46472_().m_135782_().toString();
         RandomSource random = serverLevel.m_213780_();
         long gameTime = world.m_46467_();
         Iterator<GrowthZone> zoneIterator = data.getZones().iterator();

         while(zoneIterator.hasNext()) {
            GrowthZone zone = zoneIterator.next();
            if (zone.dimension.equals(currentDim)) {
               BlockPos center = zone.center;
               spawnContinuousParticles(serverLevel, center, gameTime);
               if (gameTime % 10L == 0L) {
                  hydrateFarmland(serverLevel, center, random);
               }

               growCrops(serverLevel, center, random);
            }
         }

      }
   }

   /**
    * Scans all offsets in a 21 x 21 x 21 cube (9261 positions per zone) and keeps those within
    * distance 10, so blocks below the center are hydrated as well as those above. Only FarmBlock
    * states whose f_61423_ is below 7 are rewritten, with flag 2, and about 10% of those emit a
    * particle.
    */
   private static void hydrateFarmland(ServerLevel level, BlockPos center, RandomSource random) {
      for(int x = -ZONE_RADIUS; x <= ZONE_RADIUS; ++x) {
         for(int z = -ZONE_RADIUS; z <= ZONE_RADIUS; ++z) {
            for(int y = -ZONE_RADIUS; y <= ZONE_RADIUS; ++y) {
               double distance = Math.sqrt(x * x + y * y + z * z);
               if (!(distance > ZONE_RADIUS)) {
                  BlockPos pos = center.m_7918_(x, y, z);
                  BlockState state = level.m_8055_(pos);
                  if (state.m_60734_() instanceof FarmBlock && state.m_61138_(BlockStateProperties.f_61423_)) {
                     int currentMoisture = state.m_61143_(BlockStateProperties.f_61423_);
                     if (currentMoisture < 7) {
                        level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61423_, 7), 2);
                        if (random.m_188501_() < 0.1F) {
                           level.m_8767_(ParticleTypes.f_123761_, pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D, 2, 0.3D, 0.1D, 0.3D, 0.0D);
                        }
                     }
                  }
               }
            }
         }
      }

   }

   /**
    * Each of the 18 samples picks one offset per axis. Samples beyond distance 10 are discarded
    * without retry, so often fewer than 18 blocks are actually checked.
    */
   private static void growCrops(ServerLevel level, BlockPos center, RandomSource random) {
      for(int j = 0; j < GROWTH_MULTIPLIER; ++j) {
         int x = random.m_188503_(21) - 10;
         int y = random.m_188503_(21) - 10;
         int z = random.m_188503_(21) - 10;
         BlockPos checkPos = center.m_7918_(x, y, z);
         double distance = Math.sqrt(x * x + y * y + z * z);
         if (!(distance > ZONE_RADIUS)) {
            BlockState state = level.m_8055_(checkPos);
            boolean grew = false;
            int age;
            // The branches are exclusive and checked in order, so a state with f_61409_ already at
            // 7 never reaches a later branch or the BonemealableBlock path. Each growth adds 1,
            // e.g. 6 becomes 7, with caps of 7, 3, 5 and 25 respectively.
            if (state.m_61138_(BlockStateProperties.f_61409_)) {
               age = state.m_61143_(BlockStateProperties.f_61409_);
               if (age < 7) {
                  level.m_7731_(checkPos, state.m_61124_(BlockStateProperties.f_61409_, age + 1), 2);
                  grew = true;
               }
            } else if (state.m_61138_(BlockStateProperties.f_61407_)) {
               age = state.m_61143_(BlockStateProperties.f_61407_);
               if (age < 3) {
                  level.m_7731_(checkPos, state.m_61124_(BlockStateProperties.f_61407_, age + 1), 2);
                  grew = true;
               }
            } else if (state.m_61138_(BlockStateProperties.f_61408_)) {
               age = state.m_61143_(BlockStateProperties.f_61408_);
               if (age < 5) {
                  level.m_7731_(checkPos, state.m_61124_(BlockStateProperties.f_61408_, age + 1), 2);
                  grew = true;
               }
            } else if (state.m_61138_(BlockStateProperties.f_61411_)) {
               age = state.m_61143_(BlockStateProperties.f_61411_);
               if (age < 25) {
                  level.m_7731_(checkPos, state.m_61124_(BlockStateProperties.f_61411_, age + 1), 2);
                  grew = true;
               }
            } else if (state.m_60734_() instanceof BonemealableBlock) {
               BonemealableBlock growable = (BonemealableBlock)state.m_60734_();
               // Blocks with none of the four properties advance through their own m_214148_ only
               // when m_7370_ accepts and a 50% roll succeeds.
               if (growable.m_7370_(level, checkPos, state, level.f_46443_) && random.m_188501_() < 0.5F) {
                  growable.m_214148_(level, random, checkPos, state);
                  grew = true;
               }
            }

            if (grew && random.m_188501_() < 0.3F) {
               level.m_8767_(ParticleTypes.f_123748_, checkPos.m_123341_() + 0.5D, checkPos.m_123342_() + 0.7D, checkPos.m_123343_() + 0.5D, 3, 0.3D, 0.3D, 0.3D, 0.0D);
            }
         }
      }

   }

   private static void spawnContinuousParticles(ServerLevel level, BlockPos center, long gameTime) {
      RandomSource random = level.m_213780_();
      int rotationOffset = (int)(gameTime % 360L);

      for(int i = 0; i < 30; ++i) {
         // rotationOffset advances one degree per game tick, so these 30 points, 12 degrees apart,
         // turn slowly around the center.
         int angle = (rotationOffset + i * 12) % 360;
         double radians = Math.toRadians(angle);
         double heightFactor = random.m_188500_();
         // With h = heightFactor, radius is 10 * sqrt(1 - h * h) and y is 10 * h, so each point
         // lies on the upper hemisphere: h = 0.6 gives radius 8 and y 6, and 8 * 8 + 6 * 6 = 100.
         // This holds only while ZONE_HEIGHT equals ZONE_RADIUS.
         double radius = ZONE_RADIUS * Math.sin(Math.acos(heightFactor));
         double y = ZONE_HEIGHT * heightFactor;
         double x = radius * Math.cos(radians);
         double z = radius * Math.sin(radians);
         level.m_8767_(ParticleTypes.f_123810_, center.m_123341_() + x + 0.5D, center.m_123342_() + y + 0.5D, center.m_123343_() + z + 0.5D, 1, 0.0D, 0.0D, 0.0D, 0.0D);
      }

      if (gameTime % 2L == 0L) {
         for(int angle = 0; angle < 360; angle += 10) {
            double radians = Math.toRadians(angle);
            double x = ZONE_RADIUS * Math.cos(radians);
            double z = ZONE_RADIUS * Math.sin(radians);
            level.m_8767_(ParticleTypes.f_123808_, center.m_123341_() + x + 0.5D, center.m_123342_() + 0.5D, center.m_123343_() + z + 0.5D, 1, 0.05D, 0.05D, 0.05D, 0.0D);
         }
      }

      if (gameTime % 3L == 0L) {
         // Steps through 12 directions 30 degrees apart, advancing every third tick. For example,
         // gameTime 45 gives 45 / 3 = 15 and 15 % 12 = 3, so angle 90, with a column of six points
         // at heights 0, 2, ..., 10.
         int lineAngle = (int)(gameTime / 3L % 12L) * 30;
         double radians = Math.toRadians(lineAngle);
         double x = ZONE_RADIUS * Math.cos(radians);
         double z = ZONE_RADIUS * Math.sin(radians);

         for(int y = 0; y <= ZONE_HEIGHT; y += 2) {
            level.m_8767_(ParticleTypes.f_123760_, center.m_123341_() + x + 0.5D, (double)center.m_123342_() + y + 0.5D, center.m_123343_() + z + 0.5D, 1, 0.05D, 0.05D, 0.05D, 0.0D);
         }
      }

      if (gameTime % 5L == 0L) {
         // heightLevel cycles through 0, 3, 6 and 9 every fifth tick, giving ring radii 10, 8.5, 7
         // and 5.5.
         int heightLevel = (int)(gameTime / 5L % 4L) * 3;
         double radius = ZONE_RADIUS * (1.0D - heightLevel / 20.0D);

         for(int angle = 0; angle < 360; angle += 15) {
            double radians = Math.toRadians(angle);
            double x = radius * Math.cos(radians);
            double z = radius * Math.sin(radians);
            level.m_8767_(ParticleTypes.f_175827_, center.m_123341_() + x + 0.5D, (double)center.m_123342_() + heightLevel + 0.5D, center.m_123343_() + z + 0.5D, 1, 0.0D, 0.0D, 0.0D, 0.0D);
         }
      }

      for(int i = 0; i < 5; ++i) {
         // Five samples are drawn in a box 20 wide and 10 high above the center. Those farther
         // than 10 from the center are dropped, so fewer may appear.
         double x = (random.m_188500_() - 0.5D) * ZONE_RADIUS * 2.0D;
         double y = random.m_188500_() * ZONE_HEIGHT;
         double z = (random.m_188500_() - 0.5D) * ZONE_RADIUS * 2.0D;
         double dist = Math.sqrt(x * x + y * y + z * z);
         if (!(dist > ZONE_RADIUS)) {
            level.m_8767_(ParticleTypes.f_123809_, center.m_123341_() + x + 0.5D, center.m_123342_() + y + 0.5D, center.m_123343_() + z + 0.5D, 1, 0.0D, 0.0D, 0.0D, 0.03D);
         }
      }

      if (gameTime % 2L == 0L) {
         // The spiral makes two turns (4π) at radius 7 over 100 game ticks while rising to
         // ZONE_HEIGHT. For example, gameTime 50 gives progress 0.5, y 5 and angle 2π, which
         // places the point at x = 7, z = 0.
         double spiralProgress = (gameTime % 100L) / 100.0D;
         double spiralY = spiralProgress * ZONE_HEIGHT;
         double spiralAngle = spiralProgress * Math.PI * 4.0D;
         double spiralX = 7.0D * Math.cos(spiralAngle);
         double spiralZ = 7.0D * Math.sin(spiralAngle);
         level.m_8767_(ParticleTypes.f_123745_, center.m_123341_() + spiralX + 0.5D, center.m_123342_() + spiralY + 0.5D, center.m_123343_() + spiralZ + 0.5D, 1, 0.0D, 0.0D, 0.0D, 0.0D);
      }

   }

   /**
    * One-off burst at creation. It places 1000 points on a full sphere of radius 10; theta spans 0
    * to π, so points below the center are included and gather near the poles. It then adds 120
    * five-count points on the base ring at 3-degree steps.
    */
   private static void spawnFullDomeParticles(ServerLevel level, BlockPos center) {
      for(int i = 0; i < 1000; ++i) {
         double theta = Math.random() * Math.PI;
         double phi = Math.random() * 2.0D * Math.PI;
         double x = ZONE_RADIUS * Math.sin(theta) * Math.cos(phi);
         double y = ZONE_RADIUS * Math.cos(theta);
         double z = ZONE_RADIUS * Math.sin(theta) * Math.sin(phi);
         if (!(y < -ZONE_RADIUS) && !(y > ZONE_RADIUS)) {
            level.m_8767_(ParticleTypes.f_123810_, center.m_123341_() + x + 0.5D, center.m_123342_() + y + 0.5D, center.m_123343_() + z + 0.5D, 1, 0.0D, 0.0D, 0.0D, 0.0D);
         }
      }

      for(int angle = 0; angle < 360; angle += 3) {
         double radians = Math.toRadians(angle);
         double x = ZONE_RADIUS * Math.cos(radians);
         double z = ZONE_RADIUS * Math.sin(radians);
         level.m_8767_(ParticleTypes.f_123747_, center.m_123341_() + x + 0.5D, center.m_123342_() + 0.5D, center.m_123343_() + z + 0.5D, 5, 0.2D, 0.2D, 0.2D, 0.1D);
      }

   }

   private static GrowthZoneData getOrCreateData(ServerLevel level) {
      // Zones are stored in the overworld's data storage for all dimensions
      DimensionDataStorage storage = level.m_7654_().m_129783_().m_8895_();
      // Every caller fetches the shared object here, so zones of all dimensions live in one list
      // and each reader filters by dimension string.
      return storage.m_164861_(GrowthZoneData::load, GrowthZoneData::new, DATA_NAME);
   }

   /**
    * A zone is just a center block and a dimension id string; save and load round-trip these four
    * values under the keys x, y, z and dimension.
    */
   static class GrowthZone {
      BlockPos center;
      String dimension;

      GrowthZone(BlockPos center, String dimension) {
         this.center = center;
         this.dimension = dimension;
      }

      CompoundTag save() {
         CompoundTag tag = new CompoundTag();
         tag.m_128405_("x", this.center.m_123341_());
         tag.m_128405_("y", this.center.m_123342_());
         tag.m_128405_("z", this.center.m_123343_());
         tag.m_128359_("dimension", this.dimension);
         return tag;
      }

      static GrowthZone load(CompoundTag tag) {
         BlockPos pos = new BlockPos(tag.m_128451_("x"), tag.m_128451_("y"), tag.m_128451_("z"));
         String dim = tag.m_128461_("dimension");
         return new GrowthZone(pos, dim);
      }

      boolean contains(BlockPos pos, String dim) {
         if (!this.dimension.equals(dim)) {
            return false;
         } else {
            double distance = Math.sqrt(Math.pow(pos.m_123341_() - this.center.m_123341_(), 2.0D) + Math.pow(pos.m_123342_() - this.center.m_123342_(), 2.0D) + Math.pow(pos.m_123343_() - this.center.m_123343_(), 2.0D));
            // Containment is a full sphere of radius 10. The height test cannot reject a point
            // that the distance test accepts while ZONE_HEIGHT is at least ZONE_RADIUS, since the
            // vertical gap never exceeds the distance.
            return distance <= ZONE_RADIUS && Math.abs(pos.m_123342_() - this.center.m_123342_()) <= ZONE_HEIGHT;
         }
      }
   }

   /**
    * getZones returns the live list, so callers iterate the stored list itself; adding a zone
    * while an iterator over it is in use would break that iteration.
    */
   static class GrowthZoneData extends SavedData {
      private List<GrowthZone> zones = new ArrayList<>();

      void addZone(BlockPos center, String dimension) {
         this.zones.add(new GrowthZone(center, dimension));
         this.m_77762_();
      }

      List<GrowthZone> getZones() {
         return this.zones;
      }

      /**
       * Returns true at the first zone that contains pos; an empty list gives false.
       */
      boolean isInZone(BlockPos pos, String dimension) {
         Iterator<GrowthZone> zoneIterator = this.zones.iterator();

         GrowthZone zone;
         do {
            if (!zoneIterator.hasNext()) {
               return false;
            }

            zone = zoneIterator.next();
         } while(!zone.contains(pos, dimension));

         return true;
      }

      /**
       * Writes the zones in list order under GROWTH_ZONES_KEY, and load reads them back in the
       * same order.
       */
      public CompoundTag m_7176_(CompoundTag tag) {
         ListTag zonesList = new ListTag();
         Iterator<GrowthZone> zoneIterator = this.zones.iterator();

         while(zoneIterator.hasNext()) {
            GrowthZone zone = zoneIterator.next();
            zonesList.add(zone.save());
         }

         tag.m_128365_(GROWTH_ZONES_KEY, zonesList);
         return tag;
      }

      static GrowthZoneData load(CompoundTag tag) {
         GrowthZoneData data = new GrowthZoneData();
         // A tag without the key yields an empty zone list rather than an error.
         if (tag.m_128441_(GROWTH_ZONES_KEY)) {
            ListTag zonesList = tag.m_128437_(GROWTH_ZONES_KEY, 10);

            for(int i = 0; i < zonesList.size(); ++i) {
               data.zones.add(GrowthZone.load(zonesList.m_128728_(i)));
            }
         }

         return data;
      }
   }
}
