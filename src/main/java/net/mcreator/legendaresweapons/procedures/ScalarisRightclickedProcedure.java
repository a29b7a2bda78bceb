package net.mcreator.legendaresweapons.procedures;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ScalarisRightclickedProcedure {

    private static final String WALL_WALKING_TAG = "ScalarisWallWalking";
    private static final String WALL_WALKING_TIME_TAG = "ScalarisWalkingTime";
    private static final String FALL_PROTECTION_TAG = "ScalarisFallProtection";
    private static final int MAX_WALKING_TIME = 800; // 800 ticks = 40 seconds
    private static final int FALL_PROTECTION_TIME = 200; // 200 ticks = 10 seconds
    // The players walking on walls, by UUID, set from the server's flag on each of their server
    // ticks: the client moves its own player, and its player (same UUID) has none of that data.
    private static final Set<UUID> WALL_WALKERS = ConcurrentHashMap.newKeySet();

    public static void execute(Entity entity) {
        if (entity == null) return;

        if (entity instanceof Player player) {
            Level world = player.f_19853_;
            CompoundTag data = player.getPersistentData();

            boolean isWallWalking = data.m_128471_(WALL_WALKING_TAG);

            // Turning the mode off starts fall protection at 0, and the tick handler counts it up
            // to FALL_PROTECTION_TIME, which gives the 10 seconds named in the message.
            if (isWallWalking) {
                // DEACTIVATE WALL WALKING MODE
                data.m_128379_(WALL_WALKING_TAG, false);
                data.m_128473_(WALL_WALKING_TIME_TAG);
                
                data.m_128405_(FALL_PROTECTION_TAG, 0);
                
                // Message when deactivating
                player.m_5661_(
                    Component.m_237113_(" SCALARIS Deactivated")
                        .m_130940_(ChatFormatting.GRAY)
                        .m_7220_(Component.m_237113_(" [10 seconds] Fall Protection!")
                            .m_130940_(ChatFormatting.GREEN)),
                    true
                );

                // Sound when deactivating
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11937_, SoundSource.PLAYERS, 0.8f, 0.8f);

                // Set cooldown after deactivation
                player.m_36335_().m_41524_(LegendaresweaponsModItems.SCALARIS.get(), 800);

            } else {
                // ACTIVATE WALL WALKING MODE
                data.m_128379_(WALL_WALKING_TAG, true);
                // The timer is reset on every activation, so each use grants the full
                // MAX_WALKING_TIME.
                data.m_128405_(WALL_WALKING_TIME_TAG, 0);
                
                // Message when activating
                player.m_5661_(
                    Component.m_237113_(" SCALARIS Activated!")
                        .m_130940_(ChatFormatting.GOLD)
                        .m_7220_(Component.m_237113_(" [40 seconds] SHIFT + Look!")
                            .m_130940_(ChatFormatting.YELLOW)),
                    true
                );

                // Sound when activating
                world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0f, 1.5f);
            }
        }
    }

    @Mod.EventBusSubscriber
    public static class ScalarisTickHandler {

        @SubscribeEvent
        public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
            // Only the START phase is handled, so the timers advance once per tick rather than
            // twice.
            if (event.phase != TickEvent.Phase.START) return;

            Player player = event.player;
            CompoundTag data = player.getPersistentData();
            if (!player.f_19853_.f_46443_) {
                if (data.m_128471_(WALL_WALKING_TAG)) WALL_WALKERS.add(player.m_20148_());
                else WALL_WALKERS.remove(player.m_20148_());
            }

            // LOGIC WALLWALKING
            if (data.m_128471_(WALL_WALKING_TAG) || player.f_19853_.f_46443_ && WALL_WALKERS.contains(player.m_20148_())) {
                Level world = player.f_19853_;

                // Checking for wall walking mode (server-side only)
                if (!world.f_46443_) {
                    // Timer Handling
                    int walkingTime = data.m_128451_(WALL_WALKING_TIME_TAG);
                    walkingTime++;
                    data.m_128405_(WALL_WALKING_TIME_TAG, walkingTime);

                    // Check wall walking mode end conditions
                    if (walkingTime >= MAX_WALKING_TIME) {
                        // WALL WALKING TIME ENDED - ONLY TIME EXPIRED
                        data.m_128379_(WALL_WALKING_TAG, false);
                        data.m_128473_(WALL_WALKING_TIME_TAG);
                        WALL_WALKERS.remove(player.m_20148_());
                        
                        data.m_128405_(FALL_PROTECTION_TAG, 0);
                        
                        // Time expired message
                        player.m_5661_(
                            Component.m_237113_(" SCALARIS Expired")
                                .m_130940_(ChatFormatting.GOLD)
                                .m_7220_(Component.m_237113_(" [10 seconds] Fall Protection!")
                                    .m_130940_(ChatFormatting.GREEN)),
                            true
                        );

                        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_12275_, SoundSource.PLAYERS, 0.5f, 1.5f);

                        // Putting artefact on cooldown for 40 seconds
                        player.m_36335_().m_41524_(LegendaresweaponsModItems.SCALARIS.get(), 800);
                        // Returning here skips the physics for this tick and also the
                        // fall-protection step, which starts counting on the next tick.
                        return;
                    }

                    // Displaying remaining time
                    if (walkingTime % 100 == 0) { // Каждые 5 секунд
                        // Example: at tick 300 this shows (800 - 300) / 20 = 25 seconds.
                        int remainingSeconds = (MAX_WALKING_TIME - walkingTime) / 20;
                        player.m_5661_(
                            Component.m_237113_(" SCALARIS: " + remainingSeconds + "s")
                                .m_130940_(ChatFormatting.YELLOW),
                            true
                        );
                    }
                }

                // Wall walking physics (works on both sides)
                applyWallWalkingPhysics(player);
            }

            // PROCESSING FALL PROTECTION AFTER DEACTIVATION OF WALLWALKING
            if (!player.f_19853_.f_46443_ && data.m_128441_(FALL_PROTECTION_TAG)) {
                int protectionTime = data.m_128451_(FALL_PROTECTION_TAG);
                protectionTime++;
                
                if (protectionTime >= FALL_PROTECTION_TIME) {
                    // The protection time has expired.
                    data.m_128473_(FALL_PROTECTION_TAG);
                } else {
                    data.m_128405_(FALL_PROTECTION_TAG, protectionTime);
                }
            }
        }

        @SubscribeEvent
        public static void onPlayerFall(LivingFallEvent event) {
            if (event.getEntity() instanceof Player player) {
                CompoundTag data = player.getPersistentData();
                // Fall protection works both during wall walking and after its deactivation.
                boolean hasFallProtection = data.m_128471_(WALL_WALKING_TAG) || 
                                          data.m_128441_(FALL_PROTECTION_TAG);
                
                if (hasFallProtection) {
                    // Distance is zeroed as well as cancelling, so a later listener that ignores
                    // cancellation still sees no fall.
                    event.setDistance(0);
                    event.setCanceled(true);
                }
            }
        }
    }

    private static void applyWallWalkingPhysics(Player player) {
        // Without sneaking the player only stops falling downward; upward motion is left alone and
        // fall distance is reset.
        if (!player.m_6144_()) {
            // Если не придерживаемся - плавное падение
            if (player.m_20184_().f_82480_ < 0) {
                player.m_20334_(player.m_20184_().f_82479_, 0, player.m_20184_().f_82481_);
            }
            player.f_19789_ = 0;
            return;
        }

        Level world = player.f_19853_;
        BlockPos playerPos = player.m_20183_();
        Vec3 currentPos = player.m_20182_();

        // Short damage immunity while holding on
        player.f_19802_ = 20;
        player.f_19789_ = 0;

        boolean hasWall = false;

        // Check surrounding blocks more thoroughly
        Direction[] directions = {Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST};
        for (Direction dir : directions) {
            BlockPos wallPos = playerPos.m_121945_(dir);
            BlockPos wallPosUp = wallPos.m_7494_();

            // Wall at foot or head level
            BlockState wallState = world.m_8055_(wallPos);
            BlockState wallStateUp = world.m_8055_(wallPosUp);

            // A neighbour counts as a wall only if it is not air and its state reports a solid
            // render; only the four horizontal neighbours at foot and head height are checked.
            if ((!wallState.m_60795_() && wallState.m_60815_()) ||
                (!wallStateUp.m_60795_() && wallStateUp.m_60815_())) {
                hasWall = true;
                break;
            }
        }

        // Check ceiling more strictly
        boolean hasCeiling = false;
        BlockPos ceilingPos = playerPos.m_6630_(2); // Начинаем проверять на 2 блока выше
        BlockState ceilingState = world.m_8055_(ceilingPos);

        // A solid block two above the feet, the space just over the head, also counts as a wall,
        // so the player can move under a ceiling with no side wall.
        if (!ceilingState.m_60795_() && ceilingState.m_60815_()) {
            hasCeiling = true;
            hasWall = true;
        }

        // If there are no walls or ceilings, skip the movement
        if (!hasWall) {
            // Send message periodically
            if (world.m_46467_() % 40 == 0) { // Every 2 seconds
                player.m_5661_(
                    Component.m_237113_("Wall not found!")
                        .m_130940_(ChatFormatting.RED),
                    true
                );
            }
            return;
        }

        // Check the player's viewing angle
        float pitch = player.m_146909_();
        Vec3 lookDirection = player.m_20154_();

        // WallWalking movement logic with restrictions
        if (hasCeiling) {
            // Under a solid ceiling: horizontal movement with a slight lift
            double moveSpeed = 0.25;

            // The look vector is flattened and normalized so speed along the ground is the same at
            // any pitch; looking straight up or down leaves a zero vector.
            Vec3 horizontalMove = new Vec3(lookDirection.f_82479_, 0, lookDirection.f_82481_).m_82541_().m_82490_(moveSpeed);
            player.m_20334_(horizontalMove.f_82479_, 0.05, horizontalMove.f_82481_); // Small upward movement
        } else if (pitch < -25) {
            // Moving up the wall - only if the space above the head is free.
            BlockPos abovePos = playerPos.m_6630_(2);
            BlockState aboveState = world.m_8055_(abovePos);

            // This branch is reached only when the ceiling check failed, so the block two above is
            // either air or a block that is not solid-rendering.
            if (aboveState.m_60795_()) {
                // The path is clear, you can go up (but not too fast).
                double moveSpeed = 0.25;
                Vec3 horizontalMove = new Vec3(lookDirection.f_82479_, 0, lookDirection.f_82481_).m_82541_().m_82490_(moveSpeed * 0.5);
                player.m_20334_(horizontalMove.f_82479_, moveSpeed * 0.8, horizontalMove.f_82481_);
            } else {
                // There's an obstacle above - horizontal movement only.
                double moveSpeed = 0.25;
                Vec3 horizontalMove = new Vec3(lookDirection.f_82479_, 0, lookDirection.f_82481_).m_82541_().m_82490_(moveSpeed);
                player.m_20334_(horizontalMove.f_82479_, 0, horizontalMove.f_82481_);
            }
        } else if (pitch > 25) {
            // Downward movement along the wall.
            double moveSpeed = 0.25;
            Vec3 horizontalMove = new Vec3(lookDirection.f_82479_, 0, lookDirection.f_82481_).m_82541_().m_82490_(moveSpeed * 0.5);
            player.m_20334_(horizontalMove.f_82479_, -moveSpeed * 0.6, horizontalMove.f_82481_);
        } else {
            // Horizontal movement along the wall.
            double moveSpeed = 0.25;
            Vec3 horizontalMove = new Vec3(lookDirection.f_82479_, 0, lookDirection.f_82481_).m_82541_().m_82490_(moveSpeed);
            player.m_20334_(horizontalMove.f_82479_, 0, horizontalMove.f_82481_);
        }

        // Add particles for visual effect (client-side only)
        if (world.f_46443_ && player.m_217043_().m_188501_() < 0.3f) {
            world.m_7106_(ParticleTypes.f_175830_,
                currentPos.f_82479_ + (player.m_217043_().m_188500_() - 0.5) * 0.5,
                currentPos.f_82480_ + player.m_217043_().m_188500_() * 1.5,
                currentPos.f_82481_ + (player.m_217043_().m_188500_() - 0.5) * 0.5,
                0, 0.05, 0);
        }
    }
}
