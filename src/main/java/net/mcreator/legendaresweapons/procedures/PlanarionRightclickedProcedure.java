/*
 * Lets the held item pick a height from the block the player aims at and, once confirmed, flattens
 * the ground around the player to that height as they walk. The main-hand stack's "PlanarionState"
 * tag drives the flow. The first use sets it from empty or idle to active and stores TargetY. A
 * second use sets it to working and stamps LastUsedTime. tickTerrainLeveling reshapes blocks only
 * while the state is working, and cancelTerrainLeveling resets active or working to idle. Between
 * calls, the static map keeps each player's target height and the last block position already
 * processed.
 */
package net.mcreator.legendaresweapons.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class PlanarionRightclickedProcedure {
    /**
     * The map is keyed by the player's UUID, so a respawned player finds its entry again and no
     * stale player object or world is kept. It is pruned only by cancel.
     */
    private static Map<UUID, TerrainLevelData> activeTerrainLeveling = new HashMap<>();
    private static final int COOLDOWN_TICKS = 1000; // 50 seconds

    /**
     * Reads and writes only the main-hand stack's tag. A missing PlanarionState reads as an empty
     * string, so a fresh item behaves like idle and starts a new selection.
     */
    public static void execute(Entity entity) {
        if (entity == null || !(entity instanceof Player player))
            return;

        if (!(player.f_19853_ instanceof ServerLevel serverLevel))
            return;

        ItemStack itemstack = player.m_21205_();
        if (itemstack.m_41619_())
            return;

        CompoundTag nbt = itemstack.m_41784_();
        String state = nbt.m_128461_("PlanarionState");
        long currentTime = serverLevel.m_46467_();
        long lastUsed = nbt.m_128454_("LastUsedTime");
        long cooldownRemaining = (lastUsed + COOLDOWN_TICKS) - currentTime;

        // Check cooldown unless leveling is already working
        if (cooldownRemaining > 0 && !state.equals("working")) {
            // Remaining ticks become whole seconds by integer division, so 250 ticks shows 12s and
            // 19 ticks shows 0s. LastUsedTime is written only on confirmation, so this check also
            // blocks confirming a pending selection or starting a new one within 1000 ticks of the
            // last confirmation, even after a cancel. A working session skips the check.
            int secondsRemaining = (int) (cooldownRemaining / 20);
            player.m_5661_(Component.m_237113_("§c§lCooldown: " + secondsRemaining + "s remaining"), true);
            return;
        }

        // Existing session: confirm it if it is waiting for confirmation
        if (!state.isEmpty() && !state.equals("idle")) {
            // Any state other than empty or idle returns after this block. Only active is acted
            // on, so a plain right-click while working changes nothing here.
            if (state.equals("active")) {
                // Read the stored target Y
                int targetY = nbt.m_128451_("TargetY");

                // Change state to working
                nbt.m_128359_("PlanarionState", "working");
                // The cooldown is measured from this moment, confirmation, not from when the
                // target was selected.
                nbt.m_128356_("LastUsedTime", currentTime);

                // Play activation sound
                serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_11887_, SoundSource.PLAYERS,
                        1.0f, 1.2f);

                player.m_5661_(
                        Component.m_237113_(
                                "§d§l §dTerrain Leveling ACTIVE! §7[Y=" + targetY + "] §8[Sneak + Right-click to cancel]"),
                        false);

                // Visual effect
                for (int i = 0; i < 30; i++) {
                    // Thirty points spaced 12 degrees apart form a ring of radius 3 around the
                    // player's feet at body height.
                    double angle = (i / 30.0) * Math.PI * 2;
                    double radius = 3.0;
                    serverLevel.m_8767_(ParticleTypes.f_123809_, player.m_20185_() + Math.cos(angle) * radius,
                            player.m_20186_() + 1, player.m_20189_() + Math.sin(angle) * radius, 1, 0, 0, 0, 0);
                }
            }
            return;
        }

        // Start a new terrain leveling session
        HitResult hit = player.m_19907_(20.0, 0.0F, false);
        // The trace reaches 20 blocks. A miss or any other hit type only sends the hint message
        // and leaves the state unchanged.
        if (hit.m_6662_() == HitResult.Type.BLOCK) {
            BlockHitResult blockHit = (BlockHitResult) hit;
            BlockPos clickedPos = blockHit.m_82425_();
            // The clicked block's own Y becomes the surface height, so that block's layer is the
            // one kept filled.
            int targetY = clickedPos.m_123342_();

            // Set to active state waiting for confirmation or cancellation
            nbt.m_128359_("PlanarionState", "active");
            nbt.m_128405_("TargetY", targetY);

            TerrainLevelData data = new TerrainLevelData();
            data.targetY = targetY;
            // Recording the current position means a first working tick at the same spot does
            // nothing until the player steps to another block.
            data.lastProcessedPos = player.m_20183_();
            activeTerrainLeveling.put(player.m_20148_(), data);

            // Play selection sound
            serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_11736_,
                    SoundSource.PLAYERS, 1.0f, 1.5f);

            player.m_5661_(Component
                    .m_237113_("§a§l §aTarget level set to Y=" + targetY + " §7[Right-click again to confirm]"), false);

            // Visual effect at target
            for (int i = 0; i < 20; i++) {
                serverLevel.m_8767_(ParticleTypes.f_123748_, clickedPos.m_123341_() + 0.5, clickedPos.m_123342_() + 1,
                        clickedPos.m_123343_() + 0.5, 1, 0.5, 0.3, 0.5, 0);
            }
        } else {
            player.m_5661_(Component.m_237113_("§c§l §cPoint at a block to set target level!"), false);
        }
    }

    /**
     * Does nothing unless the stack is in the working state. Blocks are changed only on a call
     * where the player's block position differs from the one last processed, and then across a
     * square of columns centred on the player.
     */
    public static void tickTerrainLeveling(Player player, ItemStack itemstack) {
        if (!(player.f_19853_ instanceof ServerLevel serverLevel))
            return;

        CompoundTag nbt = itemstack.m_41784_();
        String state = nbt.m_128461_("PlanarionState");
        if (!state.equals("working"))
            return;

        BlockPos currentPos = player.m_20183_();
        TerrainLevelData data = activeTerrainLeveling.get(player.m_20148_());

        // The entry can be absent because the map is static and in memory while the working state
        // lives in item NBT, for example after the map was emptied. It is rebuilt from TargetY and
        // this call does no work, so reshaping resumes after the next move.
        if (data == null) {
            // Initialize data if missing
            int targetY = nbt.m_128451_("TargetY");
            data = new TerrainLevelData();
            data.targetY = targetY;
            data.lastProcessedPos = currentPos;
            activeTerrainLeveling.put(player.m_20148_(), data);
            return;
        }

        // Standing still, or moving within the same block, costs no block reads.
        if (currentPos.equals(data.lastProcessedPos)) {
            return;
        }

        data.lastProcessedPos = currentPos;
        // A radius of 3 covers offsets -3 to 3, a 7 by 7 square of 49 columns. For TargetY 64,
        // each column is cleared from Y 65 to 74 and filled from Y 64 down to 54, so 21 positions
        // are examined per column.
        int radius = 3;
        int targetY = data.targetY;
        int blocksModified = 0;

        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                BlockPos checkPos = currentPos.m_7918_(x, 0, z);

                // Remove blocks above target level
                for (int y = targetY + 1; y <= targetY + 10; y++) {
                    BlockPos abovePos = new BlockPos(checkPos.m_123341_(), y, checkPos.m_123343_());
                    BlockState aboveState = serverLevel.m_8055_(abovePos);

                    // Air is left alone and the one excluded block type survives clearing, so only
                    // other solid or fluid blocks above the target are removed.
                    if (!aboveState.m_60795_() && !aboveState.m_60713_(Blocks.f_50752_)) {
                        // Flag 3 makes the change notify neighbouring blocks and send the update
                        // to clients.
                        serverLevel.m_7731_(abovePos, Blocks.f_50016_.m_49966_(), 3);
                        blocksModified++;

                        // Particles appear for about 30 percent of changed positions to limit
                        // particle packets when many blocks change at once.
                        if (serverLevel.f_46441_.m_188501_() < 0.3f) {
                            serverLevel.m_8767_(ParticleTypes.f_123759_, abovePos.m_123341_() + 0.5,
                                    abovePos.m_123342_() + 0.5, abovePos.m_123343_() + 0.5, 2, 0.2, 0.2, 0.2, 0.02);
                        }
                    }
                }

                // Fill empty spaces below target level
                for (int y = targetY; y >= targetY - 10; y--) {
                    BlockPos belowPos = new BlockPos(checkPos.m_123341_(), y, checkPos.m_123343_());
                    BlockState belowState = serverLevel.m_8055_(belowPos);

                    // Air and any block holding fluid get filled. The fill copies the block
                    // beneath it, falling back to dirt when that block is air, bedrock or holds
                    // fluid, so a lake or lava pool is filled with solid ground. Because the loop
                    // runs top-down, a fill can read a block beneath that is still empty.
                    if (belowState.m_60795_() || !belowState.m_60819_().m_76178_()) {
                        BlockPos basePos = new BlockPos(checkPos.m_123341_(), y - 1, checkPos.m_123343_());
                        BlockState baseState = serverLevel.m_8055_(basePos);
                        BlockState fillBlock = (baseState.m_60795_() || baseState.m_60713_(Blocks.f_50752_)
                                || !baseState.m_60819_().m_76178_()) ? Blocks.f_50493_.m_49966_() : baseState;
                        serverLevel.m_7731_(belowPos, fillBlock, 3);
                        blocksModified++;

                        if (serverLevel.f_46441_.m_188501_() < 0.3f) {
                            serverLevel.m_8767_(ParticleTypes.f_123748_, belowPos.m_123341_() + 0.5,
                                    belowPos.m_123342_() + 0.5, belowPos.m_123343_() + 0.5, 2, 0.2, 0.2, 0.2, 0.02);
                        }
                    }
                }

                // Place blocks at exact target level
                BlockPos targetPos = new BlockPos(checkPos.m_123341_(), targetY, checkPos.m_123343_());
                BlockState targetState = serverLevel.m_8055_(targetPos);

                if (targetState.m_60795_() || !targetState.m_60819_().m_76178_()) {
                    BlockPos belowTarget = new BlockPos(checkPos.m_123341_(), targetY - 1, checkPos.m_123343_());
                    BlockState belowState = serverLevel.m_8055_(belowTarget);

                    BlockState fillBlock;
                    if (belowState.m_60795_() || belowState.m_60713_(Blocks.f_50752_)) {
                        fillBlock = Blocks.f_50440_.m_49966_();
                    } else if (belowState.m_60713_(Blocks.f_50440_) || belowState.m_60713_(Blocks.f_50493_)) {
                        fillBlock = Blocks.f_50440_.m_49966_();
                    } else {
                        fillBlock = belowState;
                    }

                    serverLevel.m_7731_(targetPos, fillBlock, 3);
                    blocksModified++;
                }
            }
        }

        if (blocksModified > 0) {
            // At most one sound plays per processed move, and only on about a fifth of moves that
            // changed anything.
            if (serverLevel.f_46441_.m_188501_() < 0.2f) {
                serverLevel.m_5594_(null, currentPos, SoundEvents.f_11991_, SoundSource.BLOCKS, 0.5f, 1.2f);
            }
        }

        // This check runs only on calls that processed a new position, so the ring of particles
        // appears only when such a move falls on a game time divisible by 10.
        if (serverLevel.m_46467_() % 10 == 0) {
            for (int i = 0; i < 5; i++) {
                double angle = serverLevel.f_46441_.m_188500_() * Math.PI * 2;
                double distance = serverLevel.f_46441_.m_188500_() * radius;
                serverLevel.m_8767_(ParticleTypes.f_123809_, currentPos.m_123341_() + Math.cos(angle) * distance,
                        targetY + 1, currentPos.m_123343_() + Math.sin(angle) * distance, 1, 0, 0.2, 0, 0.02);
            }
        }
    }

    /**
     * Acts only on active or working stacks. It removes TargetY and the map entry but keeps
     * LastUsedTime, so the cooldown from the last confirmation still applies. The sound, message
     * and particles are produced only on the server.
     */
    public static void cancelTerrainLeveling(Player player, ItemStack itemstack) {
        if (itemstack.m_41619_())
            return;
        CompoundTag nbt = itemstack.m_41784_();
        String state = nbt.m_128461_("PlanarionState");

        if (state.equals("active") || state.equals("working")) {
            nbt.m_128359_("PlanarionState", "idle");
            nbt.m_128473_("TargetY");
            activeTerrainLeveling.remove(player.m_20148_());

            if (player.f_19853_ instanceof ServerLevel serverLevel) {
                serverLevel.m_5594_(null, player.m_20183_(), SoundEvents.f_11937_, SoundSource.PLAYERS,
                        1.0f, 1.0f);
                player.m_5661_(Component.m_237113_("§c§l §cTerrain Leveling CANCELLED"), false);

                // Visual effect
                for (int i = 0; i < 20; i++) {
                    serverLevel.m_8767_(ParticleTypes.f_123762_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 1,
                            0.5, 0.5, 0.5, 0.05);
                }
            }
        }
    }

    /**
     * Reports map membership rather than the item state. It is true from selection through
     * confirmation until cancel. If the entry is lost, it stays false until a working tick
     * rebuilds it.
     */
    public static boolean isTerrainLevelingActive(Player player) {
        return activeTerrainLeveling.containsKey(player.m_20148_());
    }

    private static class TerrainLevelData {
        int targetY;
        BlockPos lastProcessedPos;
    }
}
