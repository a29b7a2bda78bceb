package net.mcreator.legendaresweapons;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class RicochetBow {
    /**
     * Holds arrows spawned by a ricochet. The impact handler skips any arrow in here, so each
     * ricochet arrow can't bounce a second time.
     */
    private static final Set<UUID> ricochetedArrows = new HashSet<>();
    // Track arrows that have ricocheted and need special handling
    private static final Set<UUID> trackedArrows = new HashSet<>();
    /**
     * Compared against the arrow's tick count. At 20 ticks per second, 400 ticks is 20 seconds, so
     * an arrow is removed from tick 401.
     */
    private static final int ARROW_LIFETIME = 400; // 20 seconds

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        new RicochetBow();
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void clientLoad(FMLClientSetupEvent event) {
    }

    @Mod.EventBusSubscriber
    private static class RicochetBowForgeBusEvents {

        @SubscribeEvent
        public static void serverLoad(ServerStartingEvent event) {
        }

        /**
         * Replaces an arrow that hits a block with a new, reflected arrow. Any failed check
         * returns before the event is touched, so the hit stays vanilla.
         */
        @SubscribeEvent
        public static void onProjectileImpact(ProjectileImpactEvent event) {
            // Fast null checks first; a thrown trident is no bow's shot and lands as it would
            if (!(event.getProjectile() instanceof AbstractArrow) || event.getProjectile() instanceof ThrownTrident)
                return;
            AbstractArrow arrow = (AbstractArrow) event.getProjectile();

            // Entities and particles are only spawned on the server, and serverLevel is needed for
            // both.
            if (!(arrow.f_19853_ instanceof ServerLevel))
                return;
            ServerLevel serverLevel = (ServerLevel) arrow.f_19853_;
            // Only block hits pass, which the BlockHitResult cast below relies on.
            if (event.getRayTraceResult().m_6662_() != HitResult.Type.BLOCK)
                return;

            // Check if shooter is a player with the ricochet enchantment
            Entity shooter = arrow.m_37282_();
            if (!(shooter instanceof Player))
                return;
            Player player = (Player) shooter;

            // Check if player has a bow/crossbow with the ricochet enchantment
            ItemStack mainHand = player.m_21205_();
            ItemStack offHand = player.m_21206_();
            // The enchantment is read from whatever is held at impact, not from the weapon that
            // fired. Swapping items mid-flight changes the outcome.
            boolean hasEnchant = hasRicochetEnchant(mainHand) || hasRicochetEnchant(offHand);

            if (!hasEnchant)
                return;

            // Prevent infinite ricochet loops
            if (ricochetedArrows.contains(arrow.m_20148_()))
                return;

            // Get block state at hit position
            BlockHitResult blockHit = (BlockHitResult) event.getRayTraceResult();
            BlockPos hitPos = blockHit.m_82425_();
            // Air and blocks with any fluid (including waterlogged ones) return here, so the arrow
            // lands normally.
            BlockState blockState = serverLevel.m_8055_(hitPos);

            // Only ricochet off non-air blocks without fluid
            if (blockState.m_60795_() || !blockState.m_60819_().m_76178_()) {
                return;
            }

            // Get the hit location and face
            Vec3 hitLocation = blockHit.m_82450_();
            Direction hitFace = blockHit.m_82434_();

            // Calculate offset position to prevent clipping into block
            Vec3 offset = Vec3.m_82528_(hitFace.m_122436_()).m_82490_(0.1);
            // This pushes the spawn point 0.1 blocks out along the face normal. A hit on an UP
            // face at y=64.0 spawns at y=64.1.
            Vec3 spawnPos = hitLocation.m_82549_(offset);

            // Get the original arrow's velocity and calculate reflection
            Vec3 velocity = arrow.m_20184_();
            // The reflection keeps the incoming speed. Only the direction changes.
            Vec3 reflectedVelocity = calculateReflection(velocity, hitFace);

            // Create a new arrow entity at the reflection point
            AbstractArrow newArrow = createRicochetArrow(arrow, spawnPos, serverLevel);
            if (newArrow == null)
                return;

            // Set the reflected velocity with 80% speed
            double speed = velocity.m_82553_() * 0.8;
            Vec3 reflected = reflectedVelocity.m_82541_();
            // The upward 0.2 is added after scaling, so the final speed is not exactly 80%.
            // Velocity (0,-3,0) off an UP face becomes (0,2.4,0) and then (0,2.6,0).
            Vec3 finalVelocity = reflected.m_82490_(speed).m_82520_(0, 0.2, 0); // Slight upward bias

            newArrow.m_20256_(finalVelocity);
            // Yaw and pitch are set from the velocity in degrees, so the new arrow faces its
            // flight direction from its first tick.
            newArrow.m_146922_((float) (Math.atan2(finalVelocity.f_82479_, finalVelocity.f_82481_) * 180.0D / Math.PI));
            newArrow.m_146926_(
                    (float) (Math.atan2(finalVelocity.f_82480_, Math.sqrt(finalVelocity.f_82479_ * finalVelocity.f_82479_ + finalVelocity.f_82481_ * finalVelocity.f_82481_)) * 180.0D
                            / Math.PI));

            // The original arrow is discarded and the event is cancelled only after this spawn. If
            // createRicochetArrow returns null, the original hit goes ahead unchanged.
            serverLevel.m_7967_(newArrow);

            // Remove the original arrow
            arrow.m_146870_();

            // Add to ricocheted set to prevent multiple ricochets
            ricochetedArrows.add(newArrow.m_20148_());

            // Add to tracked arrows for particle effects and cleanup
            trackedArrows.add(newArrow.m_20148_());

            // Add particles at impact point
            serverLevel.m_8767_(ParticleTypes.f_123797_, hitLocation.f_82479_, hitLocation.f_82480_, hitLocation.f_82481_, 10, 0.2, 0.2,
                    0.2, 0.1);
            // The sendParticles arguments are count, x/y/z spread and speed.
            serverLevel.m_8767_(ParticleTypes.f_175830_, hitLocation.f_82479_, hitLocation.f_82480_, hitLocation.f_82481_, 5, 0.1, 0.1,
                    0.1, 0.05);
            serverLevel.m_8767_(ParticleTypes.f_123747_, hitLocation.f_82479_, hitLocation.f_82480_, hitLocation.f_82481_, 1, 0.0, 0.0,
                    0.0, 0.0);

            // Play a sound at the impact point
            serverLevel.m_6263_(null, hitLocation.f_82479_, hitLocation.f_82480_, hitLocation.f_82481_, SoundEvents.f_11668_,
                    SoundSource.PLAYERS, 0.3f, 2.0f);

            // Cancel the original event to prevent the block interaction
            event.setCanceled(true);
        }

        /**
         * This runs once per player, so an arrow near two players gets trail particles and cleanup
         * twice per tick. Entries are removed from both sets here and when the arrow leaves the level.
         */
        @SubscribeEvent
        public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
            // This will handle our particle effects and arrow tracking
            if (event.phase != TickEvent.Phase.START)
                return;
            Player player = event.player;
            // This skips the client side; the ServerLevel cast below relies on it.
            if (player.f_19853_.m_5776_())
                return;
            // Only arrows within 64 blocks of some player are found. An arrow farther than that
            // from every player stays in both sets until it leaves the level.
            ServerLevel serverLevel = (ServerLevel) player.f_19853_;

            // Get all tracked arrows in the vicinity
            List<AbstractArrow> arrows = serverLevel.m_6443_(AbstractArrow.class,
                    player.m_20191_().m_82400_(64.0), arrow -> trackedArrows.contains(arrow.m_20148_()));

            for (AbstractArrow arrow : arrows) {
                if (trackedArrows.contains(arrow.m_20148_())) {
                    Vec3 pos = arrow.m_20182_();

                    // Add trailing particles for better visibility
                    if (arrow.f_19797_ % 2 == 0) { // Reduce spawn rate for performance
                        // A particle is emitted only on even tick counts, which halves the trail.
                        serverLevel.m_8767_(ParticleTypes.f_123797_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 1, 0.05, 0.05, 0.05, 0.01);
                    }

                    // Clean up removed or expired arrows
                    if (arrow.m_213877_() || !arrow.m_6084_() || arrow.f_19797_ > ARROW_LIFETIME) {
                        // Check if arrow has been around too long
                        if (arrow.f_19797_ > ARROW_LIFETIME && arrow.m_6084_()) {
                            // Spawn smoke effect and remove arrow
                            serverLevel.m_8767_(ParticleTypes.f_123759_, pos.f_82479_, pos.f_82480_, pos.f_82481_, 5, 0.1, 0.1, 0.1,
                                    0.02);
                            // Only arrows still alive past ARROW_LIFETIME are discarded here. Dead
                            // or removed ones are just untracked.
                            arrow.m_146870_();
                        }

                        // Remove from tracking sets
                        trackedArrows.remove(arrow.m_20148_());
                        ricochetedArrows.remove(arrow.m_20148_());
                    }
                }
            }
        }

        @SubscribeEvent
        public static void onArrowLeave(EntityLeaveLevelEvent event) {
            // A ricochet arrow that hits a mob or unloads is gone before onPlayerTick can see it
            if (!event.getLevel().m_5776_()) {
                trackedArrows.remove(event.getEntity().m_20148_());
                ricochetedArrows.remove(event.getEntity().m_20148_());
            }
        }

        /**
         * An empty stack never matches. Otherwise the stack matches when an enchantment registered
         * as legendaresweapons:ricochet has a level above 0.
         */
        private static boolean hasRicochetEnchant(ItemStack stack) {
            if (stack.m_41619_())
                return false;
            return EnchantmentHelper.m_44831_(stack).entrySet().stream()
                    .anyMatch(entry -> {
                        ResourceLocation enchantId = Registry.f_122825_.m_7981_(entry.getKey());
                        return enchantId != null && enchantId.toString().equals("legendaresweapons:ricochet")
                                && entry.getValue() > 0;
                    });
        }

        /**
         * This is a mirror reflection about the face's unit normal. (1,-2,0) against UP (0,1,0)
         * gives dot -2 and a result of (1,2,0).
         */
        private static Vec3 calculateReflection(Vec3 velocity, Direction hitFace) {
            // Get the surface normal for the hit face
            Vec3 normal = Vec3.m_82528_(hitFace.m_122436_());
            // Calculate reflection: R = D - 2(D·N)N
            double dotProduct = velocity.m_82526_(normal);
            return velocity.m_82546_(normal.m_82490_(2.0 * dotProduct));
        }

        /**
         * The new arrow has the original's entity type and owner. Any exception, or a null from
         * create, yields null, and the caller then leaves the original arrow alone.
         */
        private static AbstractArrow createRicochetArrow(AbstractArrow original, Vec3 position, ServerLevel level) {
            try {
                // Create a new arrow of the same type as the original
                AbstractArrow newArrow = (AbstractArrow) original.m_6095_().m_20615_(level);
                if (newArrow == null)
                    return null;

                // Set position
                newArrow.m_6034_(position.f_82479_, position.f_82480_, position.f_82481_);

                // Set owner and other properties
                newArrow.m_5602_(original.m_37282_());
                // Only creative players can pick up the ricochet arrow.
                newArrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
                newArrow.m_36762_(true);
                // Base damage is scaled to 90%, so 2.0 becomes 1.8. Each arrow ricochets at most
                // once, so the cut is never compounded.
                newArrow.m_36781_(original.m_36789_() * 0.9); // Slightly reduce damage

                // Set glowing effect
                newArrow.m_146915_(true);

                return newArrow;
            } catch (Exception e) {
                return null;
            }
        }
    }
}
