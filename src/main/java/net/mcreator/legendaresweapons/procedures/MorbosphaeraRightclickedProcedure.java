/*
 * Turns a right-click with the Morbosphaera item into a 30-second slime form for the player:
 * boosted effects, 60 extra max health, immunity to falls and to some explosion damage, a landing
 * stomp and a two-charge dash. `execute` starts the form, and the Forge event handlers below then
 * keep it going and end it. All of them share the static per-player maps and mirror the key facts
 * into the player's persistent NBT. A custom channel carries two messages: the client asks the
 * server to dash, and the server tells tracking clients whether a player is morphed. The client
 * reads that flag before sending dash requests. Nearly every state change runs on the server side,
 * and the server then pushes the result to clients.
 */
package net.mcreator.legendaresweapons.procedures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Handlers here run on the game's event bus. Morph state is reached through static members only,
 * so `isPlayerMorphed` is the way other code can read it.
 */
@Mod.EventBusSubscriber
public class MorbosphaeraRightclickedProcedure {
    /**
     * These maps are static and keyed by player UUID. They hold runtime state only; the
     * persistent-data tags are what survive a relog. In single player the client and server
     * threads both write isMorphed, so it is concurrent.
     */
    private static final Map<UUID, Long> slimeMorphEndTime = new HashMap<>();
    /**
     * Holds a wall-clock deadline in milliseconds from System.currentTimeMillis, not a game tick,
     * so the dash recharge keeps time even when the world lags or pauses.
     */
    private static final Map<UUID, Long> dashCooldown = new HashMap<>();
    private static final Map<UUID, Boolean> isMorphed = new ConcurrentHashMap<>();
    /**
     * Holds the player's Y position from the previous end-of-tick pass, which `onPlayerTick`
     * compares with the current Y to detect a fall.
     */
    private static final Map<UUID, Double> lastYPosition = new HashMap<>();
    private static final Map<UUID, Boolean> isInAir = new HashMap<>();
    /**
     * Remaining dashes, from MAX_DASH_CHARGES down to 0; once empty it is refilled only by the
     * cooldown check in `onPlayerTick`.
     */
    private static final Map<UUID, Integer> dashCharges = new HashMap<>();
    /**
     * Durations in game ticks at 20 per second: the morph lasts 600 ticks (30 s) and the item
     * cooldown is 2200 ticks (110 s), so the item can't be reused until 80 s after the form ends.
     */
    private static final int MORPH_DURATION_TICKS = 600;
    private static final int ITEM_COOLDOWN = 2200;
    /**
     * Milliseconds, unlike the tick-based constants around it: 6000 ms is a 6-second recharge.
     */
    private static final int DASH_COOLDOWN_MS = 6000;
    private static final float STOMP_DAMAGE = 30.0f;
    private static final double STOMP_RADIUS = 5.0;
    private static final double DASH_POWER = 3.0;
    private static final int MAX_DASH_CHARGES = 2;
    /**
     * Ticks after the morph ends during which falls are still cancelled; 100 ticks is 5 seconds.
     */
    private static final int FALL_PROTECTION_TICKS = 100;
    /**
     * A fixed id lets every add and remove target the same health modifier, so re-applying it
     * replaces it and never stacks.
     */
    private static final UUID HP_MODIFIER_ID = UUID.fromString("f3a7b2c1-4d5e-6f7a-8b9c-0d1e2f3a4b5c");
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server accept each other only when both report the version string "1".
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("legendaresweapons", "morbosphaera_network"), () -> PROTOCOL_VERSION, version -> PROTOCOL_VERSION.equals(version), version -> PROTOCOL_VERSION.equals(version));
    private static int packetId = 0;

    /**
     * Hands out ids in call order, so the two registrations in the static block must keep their
     * order on both sides for the ids to match.
     */
    private static int id() {
        return packetId++;
    }

    static {
        // Runs once when the class loads. It registers the handlers and assigns the dash message
        // id 0 and the sync message id 1.
        MinecraftForge.EVENT_BUS.register(MorbosphaeraRightclickedProcedure.class);
        PACKET_HANDLER.registerMessage(id(), DashJumpPacket.class, DashJumpPacket::encode, DashJumpPacket::decode, DashJumpPacket::handle);
        PACKET_HANDLER.registerMessage(id(), SyncSlimeMorphStatePacket.class, SyncSlimeMorphStatePacket::encode, SyncSlimeMorphStatePacket::decode, SyncSlimeMorphStatePacket::handle);
    }


    /**
     * Client-to-server dash request with no payload; the server decides everything from its own
     * state.
     */
    public static class DashJumpPacket {
        public static void encode(DashJumpPacket msg, FriendlyByteBuf buf) {
        }

        public static DashJumpPacket decode(FriendlyByteBuf buf) {
            return new DashJumpPacket();
        }

        /**
         * The sender is set only for messages received on the server, so the null check drops
         * copies that arrive anywhere else. The dash is queued onto the main thread because it
         * changes entity motion and the maps.
         */
        public static void handle(DashJumpPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                Player player = ctx.get().getSender();
                if (player != null && !player.f_19853_.f_46443_) {
                    performDashJump(player);
                }
            });
            // Marks the message handled straight away, even though the queued work runs later.
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Server-to-client message carrying one player's UUID and morph flag, so clients can tell
     * whether a dash request would be accepted.
     */
    public static class SyncSlimeMorphStatePacket {
        private final UUID playerId;
        private final boolean isMorphed;

        public SyncSlimeMorphStatePacket(UUID playerId, boolean isMorphed) {
            this.playerId = playerId;
            this.isMorphed = isMorphed;
        }

        /**
         * Writes the UUID and then the boolean; `decode` must read them in that same order.
         */
        public static void encode(SyncSlimeMorphStatePacket msg, FriendlyByteBuf buf) {
            buf.m_130077_(msg.playerId);
            buf.writeBoolean(msg.isMorphed);
        }

        public static SyncSlimeMorphStatePacket decode(FriendlyByteBuf buf) {
            return new SyncSlimeMorphStatePacket(buf.m_130259_(), buf.readBoolean());
        }

        /**
         * Acts only when received on the client; there it just overwrites the local isMorphed
         * entry, which the left-click handlers read.
         */
        public static void handle(SyncSlimeMorphStatePacket msg, Supplier<NetworkEvent.Context> ctx) {
            if (ctx.get().getDirection().getReceptionSide().isClient()) {
                ctx.get().enqueueWork(() -> {
                    MorbosphaeraRightclickedProcedure.isMorphed.put(msg.playerId, msg.isMorphed);
                });
            }
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Server-side entry point for the right-click. The checks run in this order: player, server
     * side, item cooldown, not already morphed. Only when all pass is the cooldown started and the
     * form applied.
     */
    public static void execute(Entity entity) {
        if (entity == null || !(entity instanceof Player player)) {
            return;
        }

        if (player.f_19853_.f_46443_) {
            return;
        }

        UUID playerId = player.m_20148_();

        // A rejection here or at the morphed check returns before the cooldown is set, so a
        // refused click never restarts it.
        if (player.m_36335_().m_41519_(LegendaresweaponsModItems.MORBOSPHAERA.get())) {
            player.m_5661_(Component.m_237113_("§cItem on cooldown!"), true);
            return;
        }

        if (isMorphed.getOrDefault(playerId, false)) {
            player.m_5661_(Component.m_237113_("§cAlready transformed!"), true);
            return;
        }

        // The cooldown begins at transformation, so it counts through the 600 morph ticks as well.
        player.m_36335_().m_41524_(LegendaresweaponsModItems.MORBOSPHAERA.get(), ITEM_COOLDOWN);

        activateSlimeMorph(player);

        player.m_5661_(Component.m_237113_("§a=== SLIME MORPH ==="), false);
        player.m_5661_(Component.m_237113_("§bSpace: §eJump high & stomp enemies when falling!"), false);
        player.m_5661_(Component.m_237113_("§bLeft Click: §eDash jump (2 charges, 6 seconds cooldown)"), false);
    }

    /**
     * Sets up all state for a fresh morph: the maps, the NBT mirror, the client sync, the effects
     * and the extra health. It resets dash charges to 2 and clears any old dash deadline.
     */
    private static void activateSlimeMorph(Player player) {
        UUID playerId = player.m_20148_();
        Level level = player.f_19853_;

        // The end is stored as an absolute game tick; for example, at tick 12000 the morph ends at
        // 12600.
        long endTime = level.m_46467_() + MORPH_DURATION_TICKS;
        slimeMorphEndTime.put(playerId, endTime);
        isMorphed.put(playerId, true);
        lastYPosition.put(playerId, player.m_20186_());
        isInAir.put(playerId, false);
        dashCharges.put(playerId, MAX_DASH_CHARGES);
        dashCooldown.remove(playerId);

        // The NBT copy survives a relog. `onPlayerLogin` reads IsSlimeMorph and MorphEndTime to
        // resume the form, and `onServerTick` ends the morph if IsSlimeMorph is cleared.
        CompoundTag data = player.getPersistentData();
        data.m_128379_("IsSlimeMorph", true);
        data.m_128359_("MorphType", "slime");
        data.m_128356_("MorphEndTime", endTime);

        // Sends to the player and everyone tracking them, so each client's isMorphed entry for
        // this UUID agrees with the server.
        if (player instanceof ServerPlayer serverPlayer) {
            PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer), new SyncSlimeMorphStatePacket(playerId, true));
        }

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12470_, SoundSource.PLAYERS, 1.5f, 0.7f);

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123753_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 100, 0.5, 1.0, 0.5, 0.2);
        }

        // Clear existing instances so the morph effects apply with their own amplifiers
        player.m_21195_(MobEffects.f_19603_);
        player.m_21195_(MobEffects.f_19596_);
        player.m_21195_(MobEffects.f_19606_);
        player.m_21195_(MobEffects.f_19607_);
        player.m_21195_(MobEffects.f_19591_);
        player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, MORPH_DURATION_TICKS, 7, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19596_, MORPH_DURATION_TICKS, 1, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, MORPH_DURATION_TICKS, 1, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, MORPH_DURATION_TICKS, 0, false, false));

        // Health is read before the modifier changes so the bonus is added to what the player
        // actually had.
        float oldHealth = player.m_21223_();
        AttributeInstance healthAttr = player.m_21051_(Attributes.f_22276_);
        if (healthAttr != null) {
            // Removing by id first means a leftover modifier from an earlier morph isn't added
            // twice.
            healthAttr.m_22120_(HP_MODIFIER_ID);
            AttributeModifier modifier = new AttributeModifier(HP_MODIFIER_ID, "slime_morph_hp", 60.0, AttributeModifier.Operation.ADDITION);
            healthAttr.m_22125_(modifier);
            // Grants up to 60 extra health, capped at 80; a player at 14 goes to 74, and one at 20
            // goes to 80.
            player.m_21153_(Math.min(oldHealth + 60, 80));
            // The two ServerPlayer calls follow every max-health change in this class, after the
            // modifier is added or removed.
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_6885_();
                serverPlayer.m_9233_();
            }
        }

        player.m_5661_(Component.m_237113_("§aTransformed into Giant Slime!"), true);
    }

    /**
     * Client-only. Swinging at air fires no server event, so the dash is requested by packet when
     * the main-hand item is Morbosphaera and the client's synced flag shows a morph.
     */
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
        Player player = event.getEntity();
        if (player.f_19853_.f_46443_) {
            if (player.m_21205_().m_41720_() == LegendaresweaponsModItems.MORBOSPHAERA.get()) {
                if (isMorphed.getOrDefault(player.m_20148_(), false)) {
                    PACKET_HANDLER.sendToServer(new DashJumpPacket());
                }
            }
        }
    }

    /**
     * Runs on both sides. While morphed with the item, block breaking is cancelled so the click
     * works only as a dash, and the request is sent from the client copy only.
     */
    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        Player player = event.getEntity();
        if (player.m_21205_().m_41720_() == LegendaresweaponsModItems.MORBOSPHAERA.get()) {
            if (isMorphed.getOrDefault(player.m_20148_(), false)) {
                event.setCanceled(true);
                if (player.f_19853_.f_46443_) {
                    PACKET_HANDLER.sendToServer(new DashJumpPacket());
                }
            }
        }
    }

    /**
     * Server-side dash. It checks the morph flag against NBT, then the cooldown, then the charges,
     * and only then spends a charge and pushes the player along their look direction.
     */
    private static void performDashJump(Player player) {
        if (player.f_19853_.f_46443_) {
            return;
        }

        if (!isMorphed.getOrDefault(player.m_20148_(), false)) {
            return;
        }

        // If the map says morphed but NBT doesn't, the two disagree, so the form is ended and no
        // dash happens.
        if (!player.getPersistentData().m_128471_("IsSlimeMorph")) {
            endSlimeMorph(player);
            return;
        }

        UUID playerId = player.m_20148_();
        long currentTime = System.currentTimeMillis();

        // A live deadline means both charges are spent; the message shows the time left, e.g. 4250
        // ms left shows "4.3s".
        if (dashCooldown.getOrDefault(playerId, 0L) > currentTime) {
            long remainingMs = dashCooldown.get(playerId) - currentTime;
            int charges = dashCharges.getOrDefault(playerId, 0);
            player.m_5661_(Component.m_237113_("§cDash cooldown: " + String.format("%.1f", remainingMs / 1000.0) + "s §7(Charges: " + charges + "/" + MAX_DASH_CHARGES + ")"), true);
            return;
        }

        // A missing entry counts as 0 charges, so a dash requested without a charges entry is
        // refused.
        int charges = dashCharges.getOrDefault(playerId, 0);
        if (charges <= 0) {
            player.m_5661_(Component.m_237113_("§cNo dash charges! Wait for cooldown..."), true);
            return;
        }

        charges--;
        dashCharges.put(playerId, charges);

        // The cooldown only starts once every charge has been used
        if (charges == 0) {
            dashCooldown.put(playerId, currentTime + DASH_COOLDOWN_MS);
        }

        // A look vector of (0.6, -0.8, 0) gives (1.8, 1.0, 0): downward looks are lifted to at
        // least 1.0 vertical speed, and the result is added to the current motion, not swapped for
        // it.
        Vec3 lookVec = player.m_20154_();
        Vec3 dashVelocity = new Vec3(
                lookVec.f_82479_ * DASH_POWER,
                Math.max(lookVec.f_82480_ * DASH_POWER, 1.0),
                lookVec.f_82481_ * DASH_POWER
        );

        player.m_20256_(player.m_20184_().m_82549_(dashVelocity));
        player.f_19864_ = true;

        player.f_19853_.m_6263_(player, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12387_, SoundSource.PLAYERS, 1.5f, 0.8f);

        if (player.f_19853_ instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123753_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 30, 0.3, 0.3, 0.3, 0.2);
        }

        player.m_5661_(Component.m_237113_("§aDash! §7(" + charges + "/" + MAX_DASH_CHARGES + " charges left)"), true);
    }

    /**
     * Cancels all fall damage while morphed, and for 100 ticks after the form ends, based on the
     * SlimeMorphEndedAt tick written by `endSlimeMorph`.
     */
    @SubscribeEvent
    public static void onPlayerFall(LivingFallEvent event) {
        if (!(event.getEntity() instanceof Player)) return;

        Player player = (Player) event.getEntity();
        UUID playerId = player.m_20148_();

        // The morph check comes first, so the grace-period tags are neither read nor cleared while
        // the form is active.
        if (isMorphed.getOrDefault(playerId, false)) {
            event.setCanceled(true);
            return;
        }

        CompoundTag data = player.getPersistentData();
        if (data.m_128441_("SlimeMorphEndedAt")) {
            long endedAt = data.m_128454_("SlimeMorphEndedAt");
            long currentTick = player.f_19853_.m_46467_();

            // Ended at tick 5000 and landing at tick 5030 gives 30 < 100, so the fall is cancelled
            // and (100 - 30) / 20 = 3 seconds is shown.
            if (currentTick - endedAt < FALL_PROTECTION_TICKS) {
                event.setCanceled(true);

                // The FallProtectionShown flag lets the notice appear once per grace period, not
                // on every cancelled fall.
                if (!data.m_128471_("FallProtectionShown")) {
                    int secondsLeft = (int) ((FALL_PROTECTION_TICKS - (currentTick - endedAt)) / 20);
                    player.m_5661_(Component.m_237113_("§aFall protection active! (" + secondsLeft + "s)"), true);
                    data.m_128379_("FallProtectionShown", true);
                }
            } else {
                // Once the window has passed, the first fall after it clears both tags, so later
                // falls skip this branch entirely.
                data.m_128473_("SlimeMorphEndedAt");
                data.m_128473_("FallProtectionShown");
            }
        }
    }

    /**
     * While morphed, damage from sources whose id string matches one of four names is reduced to
     * zero. Other damage passes unchanged.
     */
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (!(event.getEntity() instanceof Player)) return;

        Player player = (Player) event.getEntity();

        if (isMorphed.getOrDefault(player.m_20148_(), false)) {
            DamageSource source = event.getSource();

            if (source.m_19385_().equals("explosion") || source.m_19385_().equals("explosion.player") || source.m_19385_().equals("fireworks") || source.m_19385_().equals("badRespawnPoint")) {
                event.setAmount(0.0f);
                player.m_5661_(Component.m_237113_("§aSlime absorbed the explosion!"), true);
            }
        }
    }

    /**
     * Per-player upkeep at the end of each tick, on the server and only while morphed. It handles
     * expiry, the health modifier, dash recharge, the countdown message, fall and stomp detection,
     * and ambient particles.
     */
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        UUID playerId = player.m_20148_();

        if (!isMorphed.getOrDefault(playerId, false)) {
            return;
        }

        if (player.f_19853_.f_46443_) {
            return;
        }

        long currentTick = player.f_19853_.m_46467_();

        // Expiry ends the form and returns at once, so none of the later steps run on the tick the
        // morph ends.
        Long endTime = slimeMorphEndTime.get(playerId);
        if (endTime != null && currentTick >= endTime) {
            endSlimeMorph(player);
            return;
        }

        // Periodically make sure the bonus max health is still applied
        if (currentTick % 5 == 0) {
            AttributeInstance healthAttr = player.m_21051_(Attributes.f_22276_);
            if (healthAttr != null) {
                // Re-adds the bonus if something stripped the modifier, and tops health up by 60
                // to at most 80 only when the player is below 80.
                AttributeModifier existingModifier = healthAttr.m_22111_(HP_MODIFIER_ID);
                if (existingModifier == null) {
                    AttributeModifier modifier = new AttributeModifier(HP_MODIFIER_ID, "slime_morph_hp", 60.0, AttributeModifier.Operation.ADDITION);
                    healthAttr.m_22125_(modifier);

                    if (player.m_21223_() < 80) {
                        player.m_21153_(Math.min(player.m_21223_() + 60, 80));
                    }
                    if (player instanceof ServerPlayer serverPlayer) {
                        serverPlayer.m_6885_();
                        serverPlayer.m_9233_();
                    }
                }

                // Catches a modifier that is present but leaves max health under 79; with a base
                // of 20, a full bonus gives 80 and passes.
                double maxHP = healthAttr.m_22135_();
                if (maxHP < 79) {
                    healthAttr.m_22120_(HP_MODIFIER_ID);
                    AttributeModifier modifier = new AttributeModifier(HP_MODIFIER_ID, "slime_morph_hp", 60.0, AttributeModifier.Operation.ADDITION);
                    healthAttr.m_22125_(modifier);
                    if (player instanceof ServerPlayer serverPlayer) {
                        serverPlayer.m_6885_();
                        serverPlayer.m_9233_();
                    }
                    // If current health now exceeds the old maximum read above, it is set to 80.
                    if (player.m_21223_() > maxHP) {
                        player.m_21153_(80);
                    }
                }
            }
        }

        // The deadline is checked once a second; being wall-clock based, a refill can land up to
        // about 20 ticks late.
        if (currentTick % 20 == 0) {
            long currentTime = System.currentTimeMillis();
            // Both charges come back at once, and only through this path; a single spent charge
            // never recharges on its own.
            Long cooldownEnd = dashCooldown.get(playerId);
            if (cooldownEnd != null && currentTime >= cooldownEnd) {
                dashCooldown.remove(playerId);
                dashCharges.put(playerId, MAX_DASH_CHARGES);
                player.m_5661_(Component.m_237113_("§a✓ Dash charges restored! (2/2)"), true);
                player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11871_, SoundSource.PLAYERS, 0.5f, 1.5f);
            }
        }

        // On about 1 tick in 20 the time left is shown; 250 ticks left shows 12 s because of
        // integer division.
        if (player.f_19853_.f_46441_.m_188503_(20) == 0 && endTime != null) {
            int ticksLeft = (int) (endTime - currentTick);
            int secondsLeft = ticksLeft / 20;
            player.m_5661_(Component.m_237113_("§aSlime Morph: " + secondsLeft + "s"), true);
        }

        double currentY = player.m_20186_();
        Double lastY = lastYPosition.get(playerId);

        // A noticeable drop marks the player as falling; landing afterwards triggers the stomp
        if (lastY != null) {
            // A drop of more than 0.5 block between two passes while airborne marks a fall; small
            // steps and slow descents don't.
            if (currentY < lastY - 0.5 && !player.m_20096_()) {
                isInAir.put(playerId, true);
            }

            // Landing after a marked fall stomps once and clears the mark, so standing still
            // afterwards doesn't stomp again.
            if (isInAir.getOrDefault(playerId, false) && player.m_20096_()) {
                performStomp(player);
                isInAir.put(playerId, false);
            }
        }

        // Stored every tick, even on the first tick with no earlier Y, so the next pass has a
        // baseline.
        lastYPosition.put(playerId, currentY);

        // About one tick in three spawns a single particle at a random point within half a block
        // sideways and up to two blocks above the feet.
        if (player.f_19853_.f_46441_.m_188503_(3) == 0 && (player.f_19853_ instanceof ServerLevel _level)) {
            _level.m_8767_(ParticleTypes.f_123753_, player.m_20185_() + (Math.random() - 0.5) * 1.0, player.m_20186_() + Math.random() * 2.0, player.m_20189_() + (Math.random() - 0.5) * 1.0, 1, 0, 0.02, 0, 0);
        }
    }

    /**
     * Plays the landing effects, then damages and knocks back every other living entity within 5
     * blocks of the player's position.
     */
    private static void performStomp(Player player) {
        Level level = player.f_19853_;
        Vec3 playerPos = player.m_20182_();

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12388_, SoundSource.PLAYERS, 2.0f, 0.5f);
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0f, 1.2f);

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123813_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 5, 1.0, 0.1, 1.0, 0.0);
            serverLevel.m_8767_(ParticleTypes.f_123759_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 100, 2.5, 0.5, 2.5, 0.1);
            serverLevel.m_8767_(ParticleTypes.f_123753_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 80, 2.5, 0.5, 2.5, 0.3);
            serverLevel.m_8767_(ParticleTypes.f_123777_, player.m_20185_(), player.m_20186_(), player.m_20189_(), 50, 1.5, 0.1, 1.5, 0.05);
        }

        // The box is 10 wide on each horizontal axis and spans 2 blocks above and below, and the
        // distance check then trims its corners to a sphere of radius 5.
        AABB searchBox = new AABB(playerPos.f_82479_ - STOMP_RADIUS, playerPos.f_82480_ - 2, playerPos.f_82481_ - STOMP_RADIUS, playerPos.f_82479_ + STOMP_RADIUS, playerPos.f_82480_ + 2, playerPos.f_82481_ + STOMP_RADIUS);
        List<LivingEntity> entities = level.m_6443_(LivingEntity.class, searchBox, entity -> entity != player && entity.m_6084_());

        int hitCount = 0;
        for (LivingEntity entity : entities) {
            double distance = entity.m_20182_().m_82554_(playerPos);
            // An entity offset by (3, 0, 4) is exactly 5 away and is hit; one at (4, 0, 4) is
            // about 5.66 away and is skipped even though it lies in the box.
            if (distance <= STOMP_RADIUS) {
                DamageSource damageSource = DamageSource.m_19344_(player);
                entity.m_6469_(damageSource, STOMP_DAMAGE);

                // Knockback points away from the player at length 0.5, plus 0.5 upward; the offset
                // (3, 0, 4) gives (0.3, 0.5, 0.4), added to existing motion.
                Vec3 knockback = entity.m_20182_().m_82546_(playerPos).m_82541_().m_82490_(0.5).m_82520_(0, 0.5, 0);
                entity.m_20256_(entity.m_20184_().m_82549_(knockback));
                entity.f_19864_ = true;
                hitCount++;
            }
        }

        // The count covers entities that passed the distance check, whatever the damage call did.
        if (hitCount > 0) {
            player.m_5661_(Component.m_237113_("§e⚡ STOMP! §c" + hitCount + " enemies hit!"), true);
        }
    }

    /**
     * Ends the form on the server. It clears the maps, rewrites NBT, syncs clients, strips the
     * five effects and the health bonus, and starts the fall grace period.
     */
    private static void endSlimeMorph(Player player) {
        UUID playerId = player.m_20148_();

        // Health is read before the modifier comes off; above 20 it is cut to 20 at the end, and
        // at 12 it stays at 12.
        float currentHP = player.m_21223_();

        isMorphed.remove(playerId);
        slimeMorphEndTime.remove(playerId);
        dashCooldown.remove(playerId);
        dashCharges.remove(playerId);
        lastYPosition.remove(playerId);
        isInAir.remove(playerId);

        CompoundTag data = player.getPersistentData();
        data.m_128379_("IsSlimeMorph", false);
        data.m_128473_("MorphType");
        data.m_128473_("MorphEndTime");
        // This tick starts the 100-tick window in `onPlayerFall`. Clearing FallProtectionShown
        // lets the notice show again for the new window.
        data.m_128356_("SlimeMorphEndedAt", player.f_19853_.m_46467_());
        data.m_128473_("FallProtectionShown");

        if (player instanceof ServerPlayer serverPlayer) {
            PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer), new SyncSlimeMorphStatePacket(playerId, false));
        }

        // Each of the five effects is removed three times through the normal path; the server
        // player's active-effect collection is then filtered for the same five.
        for (int i = 0; i < 3; i++) {
            player.m_21195_(MobEffects.f_19603_);
            player.m_21195_(MobEffects.f_19596_);
            player.m_21195_(MobEffects.f_19606_);
            player.m_21195_(MobEffects.f_19607_);
            player.m_21195_(MobEffects.f_19591_);
        }

        if (player instanceof ServerPlayer serverPlayer) {
            serverPlayer.m_21220_().removeIf(effect -> effect.m_19544_() == MobEffects.f_19603_ || effect.m_19544_() == MobEffects.f_19596_ || effect.m_19544_() == MobEffects.f_19606_ || effect.m_19544_() == MobEffects.f_19607_ || effect.m_19544_() == MobEffects.f_19591_);
        }

        AttributeInstance healthAttr = player.m_21051_(Attributes.f_22276_);
        if (healthAttr != null) {
            healthAttr.m_22120_(HP_MODIFIER_ID);
            if (player instanceof ServerPlayer serverPlayer) {
                serverPlayer.m_6885_();
                serverPlayer.m_9233_();
            }
        }

        if (currentHP > 20) {
            player.m_21153_(20);
        }

        player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12385_, SoundSource.PLAYERS, 1.0f, 0.7f);

        if (player.f_19853_ instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123753_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 50, 0.5, 0.8, 0.5, 0.1);
        }

        player.m_5661_(Component.m_237113_("§cSlime transformation ended - returned to normal form"), true);
    }

    /**
     * Reads the map on whichever side calls it. On a client it reflects the last sync message for
     * that player, and it is false when there is no entry.
     */
    public static boolean isPlayerMorphed(Player player) {
        return isMorphed.getOrDefault(player.m_20148_(), false);
    }

    /**
     * On login, an unexpired NBT morph is resumed and an expired one is ended. With no saved
     * morph, all leftover runtime and modifier state for the UUID is cleared.
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        UUID playerId = player.m_20148_();

        if (player.f_19853_.f_46443_) {
            return;
        }

        CompoundTag data = player.getPersistentData();
        boolean wasNBTMorph = data.m_128471_("IsSlimeMorph");

        // Resume a morph saved in NBT if it has not expired yet
        if (wasNBTMorph) {
            // A missing MorphEndTime reads as 0, so a flag without an end time counts as expired.
            long savedEndTime = data.m_128454_("MorphEndTime");
            long currentTick = player.f_19853_.m_46467_();

            // An unexpired saved morph is restored as its end time, flag and full dash charges. The
            // effects and health modifier are whatever the player still carries.
            if (savedEndTime > currentTick) {
                slimeMorphEndTime.put(playerId, savedEndTime);
                isMorphed.put(playerId, true);
                dashCharges.put(playerId, MAX_DASH_CHARGES);

                if (player instanceof ServerPlayer serverPlayer) {
                    PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new SyncSlimeMorphStatePacket(playerId, true));
                }
            } else {
                // Ending here writes SlimeMorphEndedAt, but the removals at the end of this method
                // clear it, so no fall grace period follows a login.
                endSlimeMorph(player);
            }
        } else {
            // The maps are static, so entries can outlive a logout; they are cleared here when NBT
            // shows no morph.
            isMorphed.remove(playerId);
            slimeMorphEndTime.remove(playerId);
            dashCooldown.remove(playerId);
            dashCharges.remove(playerId);
            lastYPosition.remove(playerId);
            isInAir.remove(playerId);

            AttributeInstance healthAttr = player.m_21051_(Attributes.f_22276_);
            if (healthAttr != null) {
                healthAttr.m_22120_(HP_MODIFIER_ID);
            }

            // The client may still hold a morph from another server or world.
            if (player instanceof ServerPlayer serverPlayer) {
                PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new SyncSlimeMorphStatePacket(playerId, false));
            }
        }

        // Both grace-period tags are dropped on every server-side login, whichever branch ran.
        player.getPersistentData().m_128473_("SlimeMorphEndedAt");
        player.getPersistentData().m_128473_("FallProtectionShown");
    }

    /**
     * Death ends the form unconditionally: maps and NBT are reset, the health bonus is removed,
     * and health is set to 20.
     */
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        UUID playerId = player.m_20148_();

        if (player.f_19853_.f_46443_) {
            return;
        }

        isMorphed.remove(playerId);
        slimeMorphEndTime.remove(playerId);
        dashCooldown.remove(playerId);
        dashCharges.remove(playerId);
        lastYPosition.remove(playerId);
        isInAir.remove(playerId);

        CompoundTag data = player.getPersistentData();
        data.m_128379_("IsSlimeMorph", false);
        data.m_128473_("MorphType");
        data.m_128473_("MorphEndTime");

        AttributeInstance healthAttr = player.m_21051_(Attributes.f_22276_);
        if (healthAttr != null) {
            healthAttr.m_22120_(HP_MODIFIER_ID);
        }
        // Set after the modifier removal, so the respawned player starts at 20 health.
        player.m_21153_(20);

        if (player instanceof ServerPlayer serverPlayer) {
            PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new SyncSlimeMorphStatePacket(playerId, false));
        }

        // The grace period is cleared too, so nothing of the old form carries past the respawn.
        player.getPersistentData().m_128473_("SlimeMorphEndedAt");
        player.getPersistentData().m_128473_("FallProtectionShown");
    }

    /**
     * A server-wide check that catches morphs the per-player tick missed, for example when NBT was
     * cleared elsewhere.
     */
    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        // Every 200 ticks, end morphs whose NBT state or end time no longer match
        if (event.getServer().m_129921_() % 200 == 0) {
            // Runs over every online player every 200 server ticks (10 seconds).
            for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
                UUID playerId = player.m_20148_();
                boolean nbtSaysSlime = player.getPersistentData().m_128471_("IsSlimeMorph");
                boolean mapSaysSlime = isMorphed.getOrDefault(playerId, false);
                Long endTime = slimeMorphEndTime.get(playerId);
                long currentTick = player.f_19853_.m_46467_();

                // The map saying morphed while NBT doesn't means the two disagree; the form is
                // ended.
                if (!nbtSaysSlime && mapSaysSlime) {
                    endSlimeMorph(player);
                }

                // The end tick is checked against each player's own level time, the same clock
                // `activateSlimeMorph` used to set it.
                if (endTime != null && currentTick >= endTime) {
                    endSlimeMorph(player);
                }
            }
        }
    }
}
