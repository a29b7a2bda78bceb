/*
 * Turns a player who uses the Tenebrae item into a timed wither morph, and handles the morph's
 * attacks, protections and end. execute starts the morph on the server. It stores the end tick
 * both in static maps and in the player's persistent NBT, then sends a SyncMorphStatePacket so
 * each receiving client updates its own isMorphed map. While that map says the player is morphed
 * and the item is in the main hand, the click handlers cancel the normal click and, where f_46443_
 * is set, send an empty shoot packet. The server handler for that packet calls shootSmallSkulls or
 * shootBigSkull, which check the state and cooldown again before spawning skull entities. Tick,
 * login and respawn handlers end or restore the morph, with endWitherMorph clearing every map
 * entry, the NBT keys and the raised max health.
 */
package net.mcreator.legendaresweapons.procedures;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * All state is static and keyed by player UUID, so one map entry per player is shared by every
 * handler below. On a dedicated server the client's isMorphed map holds only what
 * SyncMorphStatePacket delivered, while the server's map is the one the shooting methods check.
 */
@Mod.EventBusSubscriber
public class TenebraeRightclickedProcedure {

    // Mapas de estado e cooldowns
    private static final Map<UUID, Long> witherMorphEndTime = new HashMap<>();
    /**
     * Holds the wall-clock deadline in milliseconds after which the next small-skull volley may
     * fire. A missing entry counts as 0, which means the volley is ready.
     */
    private static final Map<UUID, Long> rightClickCooldown = new HashMap<>();
    /**
     * Holds the same kind of millisecond deadline for the big skull, kept apart from the
     * small-skull deadline so each attack has its own timer.
     */
    private static final Map<UUID, Long> leftClickCooldown = new HashMap<>();
    // In single player the client and server threads both write this one, so it is concurrent.
    private static final Map<UUID, Boolean> isMorphed = new ConcurrentHashMap<>();

    /**
     * Measured in game ticks. The same value sets the morph end tick and the length of each potion
     * effect, so the effects and the morph run out together.
     */
    private static final int MORPH_DURATION_TICKS = 600; // 30 segundos
    /**
     * Given in ticks to m_41524_ for the Tenebrae item as the item cooldown. It is longer than the
     * morph, so the item can't be used again until about 60 seconds after a morph that runs its
     * full length.
     */
    private static final int WAND_COOLDOWN = 1800; // 90 segundos
    /**
     * Measured in milliseconds against System.currentTimeMillis rather than in game ticks, so the
     * wait stays the same even if the server ticks slowly.
     */
    private static final int SMALL_SKULLS_COOLDOWN_MS = 2500;
    /**
     * Gives the big skull a longer gap than the small volley: 4500 ms, shown to the player as
     * "4.5s" just after firing.
     */
    private static final int BIG_SKULL_COOLDOWN_MS = 4500;

    // Sistema de pacotes
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both accepted-version predicates compare against the same "1" string, so a client and server
     * can talk only if both report that exact version.
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("legendaresweapons", "tenebrae_network"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Counts up from 0 as each message is registered. The discriminator a message gets depends
     * only on the order of the registerMessage calls.
     */
    private static int packetId = 0;
    /**
     * Returns the current value and then increments it, so the first call yields 0.
     */
    private static int id() {
        return packetId++;
    }

    // Inicializar eventos e pacotes
    static {
        // Registers the class's static @SubscribeEvent methods on the Forge event bus when the
        // class is first loaded.
        MinecraftForge.EVENT_BUS.register(TenebraeRightclickedProcedure.class);

        // The registration order gives ids 0, 1 and 2 to the three messages. Both sides run this
        // same static block, so the ids match; reordering these calls on only one side would make
        // packets decode as the wrong type.
        PACKET_HANDLER.registerMessage(
                id(),
                ShootSmallSkullsPacket.class,
                ShootSmallSkullsPacket::encode,
                ShootSmallSkullsPacket::decode,
                ShootSmallSkullsPacket::handle
        );

        PACKET_HANDLER.registerMessage(
                id(),
                ShootBigSkullPacket.class,
                ShootBigSkullPacket::encode,
                ShootBigSkullPacket::decode,
                ShootBigSkullPacket::handle
        );

        PACKET_HANDLER.registerMessage(
                id(),
                SyncMorphStatePacket.class,
                SyncMorphStatePacket::encode,
                SyncMorphStatePacket::decode,
                SyncMorphStatePacket::handle
        );
    }

    // Pacotes
    public static class ShootSmallSkullsPacket {
        /**
         * There is no payload, because the server works out everything from the sender, so the
         * encoder writes nothing.
         */
        public static void encode(ShootSmallSkullsPacket msg, FriendlyByteBuf buf) {}
        /**
         * Decoding reads nothing back, which mirrors the empty encoder.
         */
        public static ShootSmallSkullsPacket decode(FriendlyByteBuf buf) {
            return new ShootSmallSkullsPacket();
        }
        /**
         * The work is queued rather than run on the network thread, because shootSmallSkulls
         * spawns entities and touches the shared maps.
         */
        public static void handle(ShootSmallSkullsPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                // getSender is null when no sending player is attached, and that case is skipped.
                Player player = ctx.get().getSender();
                // The f_46443_ check repeats the first guard in shootSmallSkulls. The cooldown and
                // morph checks still happen inside that method.
                if (player != null && !player.f_19853_.f_46443_) {
                    shootSmallSkulls(player);
                }
            });
            // This is set right away rather than inside the queued task, which marks the packet as
            // consumed whether or not the shot ends up firing.
            ctx.get().setPacketHandled(true);
        }
    }

    public static class ShootBigSkullPacket {
        /**
         * Like the small-skull packet, this carries no data; all decisions are made from the
         * sender on the server.
         */
        public static void encode(ShootBigSkullPacket msg, FriendlyByteBuf buf) {}
        public static ShootBigSkullPacket decode(FriendlyByteBuf buf) {
            return new ShootBigSkullPacket();
        }
        /**
         * This follows the same queue-then-mark pattern as the small-skull handler, but calls
         * shootBigSkull instead.
         */
        public static void handle(ShootBigSkullPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                Player player = ctx.get().getSender();
                if (player != null && !player.f_19853_.f_46443_) {
                    shootBigSkull(player);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Carries the player UUID and the new morph flag from the server to clients, so each client's
     * isMorphed map can gate its click handlers.
     */
    public static class SyncMorphStatePacket {
        private final UUID playerId;
        private final boolean isMorphed;

        public SyncMorphStatePacket(UUID playerId, boolean isMorphed) {
            this.playerId = playerId;
            this.isMorphed = isMorphed;
        }

        /**
         * The UUID is written first and the boolean second. decode reads them in the same order,
         * and the two methods must stay in step.
         */
        public static void encode(SyncMorphStatePacket msg, FriendlyByteBuf buf) {
            buf.m_130077_(msg.playerId);
            buf.writeBoolean(msg.isMorphed);
        }

        public static SyncMorphStatePacket decode(FriendlyByteBuf buf) {
            // The constructor arguments are evaluated left to right, so the UUID is read before
            // the boolean, matching encode.
            return new SyncMorphStatePacket(buf.m_130259_(), buf.readBoolean());
        }

        public static void handle(SyncMorphStatePacket msg, Supplier<NetworkEvent.Context> ctx) {
            // The packet is applied only when it arrives on a client. A copy that somehow reaches
            // the server is dropped but still marked as handled.
            if (ctx.get().getDirection().getReceptionSide().isClient()) {
                ctx.get().enqueueWork(() -> {
                    // Applies the state as a put of true or false rather than a remove. A client
                    // that receives false keeps a false entry, which getOrDefault treats the same
                    // as a missing one.
                    TenebraeRightclickedProcedure.isMorphed.put(msg.playerId, msg.isMorphed);
                });
            }
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Entry point when the item is used. It only starts the morph; the attacks come later from the
     * click handlers.
     */
    public static void execute(Entity entity) {
        // A null entity also fails instanceof, so that one check covers both null and non-player
        // entities.
        if (entity == null || !(entity instanceof Player)) return;

        Player player = (Player) entity;
        // Stops wherever f_46443_ is set, so the morph state, NBT and item cooldown are written
        // only on the other side.
        if (player.f_19853_.f_46443_) return;

        UUID playerId = player.m_20148_();
        // Reuse during an active morph is refused with a message before the item cooldown is
        // touched.
        if (isMorphed.getOrDefault(playerId, false)) {
            player.m_5661_(Component.m_237113_("§cAlready transformed!"), true);
            return;
        }

        // Cooldown da arma
        player.m_36335_().m_41524_(LegendaresweaponsModItems.TENEBRAE.get(), WAND_COOLDOWN);
        // The item cooldown applied just above comes first, so the wand is locked even while the
        // morph's own setup is still running.
        activateWitherMorph(player);

        // These three lines pass false to m_5661_, unlike the status messages elsewhere in this
        // class, which pass true.
        player.m_5661_(Component.m_237113_("§5=== WITHER MORPH ==="), false);
        player.m_5661_(Component.m_237113_("§aRight click: §74 small skulls"), false);
        player.m_5661_(Component.m_237113_("§aLeft click: §41 big skull"), false);
    }

    /**
     * Keeps three stores of the morph state in step: the in-memory maps, the persistent NBT read
     * at login and by the server-tick check, and each client's map through the sync packet.
     */
    private static void activateWitherMorph(Player player) {
        UUID playerId = player.m_20148_();
        Level world = player.f_19853_;

        // The end time is counted in world game time. For example, a morph started at game time
        // 1000 is stored as 1600, and onPlayerTick ends it on the first tick at or after 1600.
        long endTime = world.m_46467_() + MORPH_DURATION_TICKS;
        witherMorphEndTime.put(playerId, endTime);
        // The shooting methods and the damage and effect handlers all check this flag first.
        isMorphed.put(playerId, true);

        // Limpa cooldowns
        rightClickCooldown.remove(playerId);
        // Both attack timers are reset here, the small-skull one just above, so each new morph can
        // fire at once.
        leftClickCooldown.remove(playerId);

        // Salva no NBT
        CompoundTag persistentData = player.getPersistentData();
        // IsWitherMorph and MorphEndTime let onPlayerLogin restore the morph after a relog.
        // shootSmallSkulls, shootBigSkull and onServerTick treat a false IsWitherMorph as a reason
        // to end the morph.
        persistentData.m_128379_("IsWitherMorph", true);
        persistentData.m_128359_("MorphType", "wither");
        persistentData.m_128356_("MorphEndTime", endTime);

        // Sincroniza com clientes
        if (player instanceof ServerPlayer serverPlayer) {
            // Goes to the player and to every client tracking them, so nearby clients learn the
            // state as well.
            PACKET_HANDLER.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer),
                    new SyncMorphStatePacket(playerId, true)
            );
        }

        // Efeitos
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12563_, SoundSource.PLAYERS, 1.0f, 1.0f);

        // Particle spawning is done through ServerLevel, so it only happens when the level is a
        // ServerLevel.
        if (world instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123745_,
                    player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                    50, 0.5, 1.0, 0.5, 0.1);

            serverLevel.m_8767_(ParticleTypes.f_123755_,
                    player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    100, 1.0, 1.0, 1.0, 0.1);
        }

        // Efeitos de poção
        player.m_7292_(new MobEffectInstance(MobEffects.f_19603_, MORPH_DURATION_TICKS, 4, false, false));
        // Every effect lasts exactly MORPH_DURATION_TICKS and passes false for the two flags, and
        // the effect on the line above uses amplifier 4. The effect handler below blocks f_19615_
        // while morphed, so that one cannot be added on top of these.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19591_, MORPH_DURATION_TICKS, 0, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, MORPH_DURATION_TICKS, 1, false, false));
        player.m_7292_(new MobEffectInstance(MobEffects.f_19605_, MORPH_DURATION_TICKS, 0, false, false));

        // Aumenta vida máxima
        player.m_21051_(Attributes.f_22276_).m_22100_(150.0);
        // Health is set after the max-health base value is raised to 150, so the new value is not
        // above the old maximum of 20.
        player.m_21153_(150.0f);

        player.m_5661_(Component.m_237113_("§5Transformed into Wither!"), true);
    }

    // só no cliente: envia o disparo ao servidor
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
        // Runs only on the client, so the f_46443_ check, the held item and the client's isMorphed
        // copy decide whether a shot request goes out.
        Player player = event.getEntity();
        if (player.f_19853_.f_46443_ &&
                player.m_21205_().m_41720_() == LegendaresweaponsModItems.TENEBRAE.get() &&
                isMorphed.getOrDefault(player.m_20148_(), false)) {

            // A right click that hits nothing sends a small-skull request.
            PACKET_HANDLER.sendToServer(new ShootSmallSkullsPacket());
        }
    }

    // bloqueia o clique da arma e envia o disparo ao servidor
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Unlike the empty-click handlers, this one has no @OnlyIn, so it runs on both sides. Each
        // side checks its own copy of isMorphed.
        Player player = event.getEntity();
        if (player.m_21205_().m_41720_() == LegendaresweaponsModItems.TENEBRAE.get() &&
                isMorphed.getOrDefault(player.m_20148_(), false)) {

            // The click is cancelled on every side where the morph is known, so the normal block
            // use never happens while morphed.
            event.setCanceled(true);

            // Only the side where f_46443_ is set sends the packet, so one click sends at most one
            // request.
            if (player.f_19853_.f_46443_) {
                PACKET_HANDLER.sendToServer(new ShootSmallSkullsPacket());
            }
        }
    }

    @SubscribeEvent
    public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
        // Interacting with an entity while morphed is treated like a right click on air: the
        // interaction is cancelled and small skulls are requested.
        Player player = event.getEntity();
        if (player.m_21205_().m_41720_() == LegendaresweaponsModItems.TENEBRAE.get() &&
                isMorphed.getOrDefault(player.m_20148_(), false)) {

            // Cancelling stops the entity from getting the normal interaction.
            event.setCanceled(true);
            if (player.f_19853_.f_46443_) {
                PACKET_HANDLER.sendToServer(new ShootSmallSkullsPacket());
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
        // This is the left-click counterpart of onRightClickEmpty: a swing at nothing asks for the
        // big skull.
        Player player = event.getEntity();
        if (player.f_19853_.f_46443_ &&
                player.m_21205_().m_41720_() == LegendaresweaponsModItems.TENEBRAE.get() &&
                isMorphed.getOrDefault(player.m_20148_(), false)) {

            // The server still applies its own morph check and the 4.5-second cooldown before
            // anything fires.
            PACKET_HANDLER.sendToServer(new ShootBigSkullPacket());
        }
    }

    // bloqueia o clique da arma e envia o disparo ao servidor
    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        // Cancelling the left-click-on-block event keeps a morphed player from mining or hitting
        // blocks with the item while the big skull is requested.
        Player player = event.getEntity();
        if (player.m_21205_().m_41720_() == LegendaresweaponsModItems.TENEBRAE.get() &&
                isMorphed.getOrDefault(player.m_20148_(), false)) {

            // Cancelled on both sides, in the same way as the right-click block handler.
            event.setCanceled(true);

            if (player.f_19853_.f_46443_) {
                PACKET_HANDLER.sendToServer(new ShootBigSkullPacket());
            }
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        // Attacking an entity while morphed is replaced by a big-skull shot, so the item's melee
        // hit never lands during the morph.
        Player player = event.getEntity();
        if (player.m_21205_().m_41720_() == LegendaresweaponsModItems.TENEBRAE.get() &&
                isMorphed.getOrDefault(player.m_20148_(), false)) {

            // Cancelling here prevents the melee damage itself. The skull's explosion and its
            // 60-point hit are the only damage this click can cause.
            event.setCanceled(true);
            if (player.f_19853_.f_46443_) {
                PACKET_HANDLER.sendToServer(new ShootBigSkullPacket());
            }
        }
    }

    // rightclick event
    public static void shootSmallSkulls(Player player) {
        // Only the side where f_46443_ is not set spawns skulls, so packets and direct calls act
        // only there.
        if (player.f_19853_.f_46443_) return;

        UUID playerId = player.m_20148_();
        // Returns quietly if the morph has ended, which covers requests sent by a client that has
        // not yet received the false sync.
        if (!isMorphed.getOrDefault(playerId, false)) return;

        // If the NBT no longer marks the morph while memory still does, the morph is ended instead
        // of firing, which brings memory back in line with the NBT.
        if (!player.getPersistentData().m_128471_("IsWitherMorph")) {
            endWitherMorph(player);
            return;
        }

        // Cooldown
        long currentTime = System.currentTimeMillis();
        // A missing entry defaults to 0, which is never above the current time, so the first
        // volley after the morph starts always fires.
        if (rightClickCooldown.getOrDefault(playerId, 0L) > currentTime) {
            // Example: the deadline is T+2500 and the player clicks at T+1000, so 1500 ms remain
            // and the message reads "1.5s". A rejected click does not move the deadline.
            long remainingMs = rightClickCooldown.get(playerId) - currentTime;
            player.m_5661_(
                    Component.m_237113_("§cSmall skulls cooldown: " +
                            String.format("%.1f", remainingMs / 1000.0) + "s"),
                    true
            );
            return;
        }
        // The deadline is set before spawning. If spawning throws, the cooldown still applies.
        rightClickCooldown.put(playerId, currentTime + SMALL_SKULLS_COOLDOWN_MS);

        Level world = player.f_19853_;

        // Som
        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12558_, SoundSource.PLAYERS, 0.7f, 1.2f);

        // Exceptions while spawning are printed and dropped, so a failed volley leaves the
        // cooldown running but does not end the morph.
        try {
            // dispara 4 skulls pequenas
            for (int i = 0; i < 4; i++) {
                // Each skull gets the player as its owner, which findHitEntity, onLivingHurt and
                // the damage source all rely on.
                CustomWitherSkull skull = new CustomWitherSkull(world, player);

                Vec3 look = player.m_20154_();
                // Only x and z are pushed 2.0 along the look vector. The height comes from the
                // player position plus m_20192_ and ignores the look's vertical part.
                double spawnX = player.m_20185_() + look.f_82479_ * 2.0;
                double spawnY = player.m_20186_() + player.m_20192_();
                double spawnZ = player.m_20189_() + look.f_82481_ * 2.0;

                // Spread pequeno
                double spread = 0.4;
                // Each axis gets an independent random offset. With spread 0.4, x and z fall
                // within ±0.2 and y within ±0.1, so the four skulls fan out slightly.
                double offsetX = (Math.random() - 0.5) * spread;
                double offsetY = (Math.random() - 0.5) * spread * 0.5;
                double offsetZ = (Math.random() - 0.5) * spread;

                skull.m_6034_(spawnX, spawnY, spawnZ);
                // The offset is added before scaling. For example, look x 1.0 with offset 0.1
                // gives a velocity x of 2.2.
                skull.m_20334_(
                        (look.f_82479_ + offsetX) * 2.0,  // Velocidade x2.0
                        (look.f_82480_ + offsetY) * 2.0,
                        (look.f_82481_ + offsetZ) * 2.0
                );

                // Each skull is added to the world inside the loop, so an exception partway
                // through leaves the skulls already added in place.
                world.m_7967_(skull);
            }

            // Partículas
            if (world instanceof ServerLevel serverLevel) {
                // The particle point is worked out the same way as the skull spawn point, so the
                // burst appears where the skulls start.
                Vec3 look = player.m_20154_();
                double particleX = player.m_20185_() + look.f_82479_ * 2.0;
                double particleY = player.m_20186_() + player.m_20192_();
                double particleZ = player.m_20189_() + look.f_82481_ * 2.0;

                serverLevel.m_8767_(
                        ParticleTypes.f_123745_,
                        particleX, particleY, particleZ,
                        30, 0.5, 0.5, 0.5, 0.15
                );
            }

        } catch (Exception e) {
            // The exception is only printed. The player gets no message, and the cooldown set
            // earlier stays in force.
            e.printStackTrace();
        }
    }

    // leftclick event
    public static void shootBigSkull(Player player) {
        // This follows the same guard sequence as shootSmallSkulls: the f_46443_ side check, the
        // memory flag, then the NBT flag.
        if (player.f_19853_.f_46443_) return;

        UUID playerId = player.m_20148_();
        // An unmorphed player's request is ignored without any message.
        if (!isMorphed.getOrDefault(playerId, false)) return;

        // A mismatch between the NBT and memory ends the morph rather than firing.
        if (!player.getPersistentData().m_128471_("IsWitherMorph")) {
            endWitherMorph(player);
            return;
        }

        // Cooldown maior
        long currentTime = System.currentTimeMillis();
        // This uses its own map, so firing small skulls does not delay the big skull and the
        // reverse.
        if (leftClickCooldown.getOrDefault(playerId, 0L) > currentTime) {
            // The remaining time is shown with one decimal. For example, 3210 ms left shows
            // "3.2s".
            long remainingMs = leftClickCooldown.get(playerId) - currentTime;
            player.m_5661_(
                    Component.m_237113_("§cBig skull cooldown: " +
                            String.format("%.1f", remainingMs / 1000.0) + "s"),
                    true
            );
            return;
        }
        // The 4.5-second deadline starts now, before the skull is built.
        leftClickCooldown.put(playerId, currentTime + BIG_SKULL_COOLDOWN_MS);

        Level world = player.f_19853_;

        world.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12558_, SoundSource.PLAYERS, 1.5f, 0.5f);

        try {
            // Only one skull is fired, with no spread.
            CustomBigWitherSkull bigSkull = new CustomBigWitherSkull(world, player);

            Vec3 look = player.m_20154_();
            double spawnX = player.m_20185_() + look.f_82479_ * 2.0;
            double spawnY = player.m_20186_() + player.m_20192_();
            double spawnZ = player.m_20189_() + look.f_82481_ * 2.0;

            bigSkull.m_6034_(spawnX, spawnY, spawnZ);
            // Fired at 3.0 times the look vector with no random offset. CustomBigWitherSkull moves
            // by exactly its velocity each tick, so a level look of (1,0,0) travels 3 blocks per
            // tick.
            bigSkull.m_20334_(look.f_82479_ * 3.0, look.f_82480_ * 3.0, look.f_82481_ * 3.0);

            world.m_7967_(bigSkull);

            // The two particle bursts are centred on the skull's spawn point.
            if (world instanceof ServerLevel serverLevel) {
                serverLevel.m_8767_(
                        ParticleTypes.f_123745_,
                        spawnX, spawnY, spawnZ,
                        60, 0.5, 0.5, 0.5, 0.15
                );

                serverLevel.m_8767_(
                        ParticleTypes.f_123744_,
                        spawnX, spawnY, spawnZ,
                        40, 0.6, 0.6, 0.6, 0.15
                );
            }

        } catch (Exception e) {
            // As in the small volley, a failure is printed and the cooldown stays in force.
            e.printStackTrace();
        }
    }

    // wither blow up
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // Only players are considered, and only while the morph flag is set; all other damage
        // passes through unchanged.
        if (!(event.getEntity() instanceof Player)) return;

        Player player = (Player) event.getEntity();
        if (!isMorphed.getOrDefault(player.m_20148_(), false)) return;

        // Filtering is done on the damage source's string id from m_19385_. Any id containing
        // "explosion", "wither", "blast", "fire" or "Fire" is blocked, which covers the exact
        // names listed as well.
        String damageType = event.getSource().m_19385_();

        // bloqueia dano de explosao, fogo e wither
        if (damageType.equals("explosion") ||
                damageType.equals("explosion.player") ||
                damageType.equals("fireball") ||
                damageType.equals("witherSkull") ||
                damageType.equals("wither") ||
                damageType.contains("explosion") ||
                damageType.contains("wither") ||
                damageType.contains("blast") ||
                damageType.contains("fire") ||
                damageType.contains("Fire")) {

            // Cancelling the hurt event means the morphed player takes none of this damage,
            // including the blasts from their own skulls.
            event.setCanceled(true);
            return;
        }


        // For damage that gets past the id filter, the causing entity from m_7639_ is checked so
        // that hits from the player's own skulls are also dropped.
        Entity source = event.getSource().m_7639_();
        if (source != null) {
            // A WitherSkull owned by the hurt player is ignored. Both custom skull classes extend
            // WitherSkull, so this check already covers them.
            if (source instanceof WitherSkull) {
                WitherSkull skull = (WitherSkull) source;
                // ignora dano das proprias caveiras
                if (skull.m_37282_() == player) {
                    event.setCanceled(true);
                    return;
                }
            }

            // se source  Custom's e owner == player
            if (source instanceof CustomWitherSkull || source instanceof CustomBigWitherSkull) {
                // This repeats the owner test for the custom skull types.
                if (source instanceof WitherSkull) {
                    WitherSkull skull = (WitherSkull) source;
                    if (skull.m_37282_() == player) {
                        event.setCanceled(true);
                        return;
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onPotionApplicable(MobEffectEvent.Applicable event) {
        // While morphed, any effect whose m_19544_ is f_19615_ is refused before it is applied.
        // Other effects go through.
        if (!(event.getEntity() instanceof Player)) return;

        Player player = (Player) event.getEntity();
        if (!isMorphed.getOrDefault(player.m_20148_(), false)) return;


        if (event.getEffectInstance().m_19544_() == MobEffects.f_19615_) {
            // DENY stops the effect from being added at all, rather than removing it afterwards.
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs once per tick, in the END phase.
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        UUID playerId = player.m_20148_();

        // The morph flag is read before the side check because it is the cheaper early exit for
        // most players.
        if (!isMorphed.getOrDefault(playerId, false)) return;
        // Expiry, the timer and particles are handled only where f_46443_ is not set.
        if (player.f_19853_.f_46443_) return;

        // Compared with the end time stored by activateWitherMorph or onPlayerLogin, both of which
        // use the same game-time clock.
        long currentTick = player.f_19853_.m_46467_();
        Long endTime = witherMorphEndTime.get(playerId);


        // If there is no end time, the morph is never timed out here. onServerTick and the
        // shooting methods can still end it through the NBT check.
        if (endTime != null && currentTick >= endTime) {
            endWitherMorph(player);
            return;
        }

        // timer na actionbar
        if (player.f_19853_.f_46441_.m_188503_(20) == 0 && endTime != null) {
            // For example, with end 1600 and current tick 1250, 350 ticks remain, and integer
            // division shows 17 seconds.
            int ticksLeft = (int)(endTime - currentTick);
            // Integer division rounds down, so the last 19 ticks show "0s".
            int secondsLeft = ticksLeft / 20;


            player.m_5661_(
                    Component.m_237113_("§5Transform: " + secondsLeft + "s"),
                    true
            );
        }

        // particulas aleatorias
        if (player.f_19853_.f_46441_.m_188503_(5) == 0 && player.f_19853_ instanceof ServerLevel serverLevel) {
            // Single particles are scattered randomly within about ±0.5 horizontally and up to 2
            // blocks above the feet, on roughly one tick in five.
            serverLevel.m_8767_(
                    ParticleTypes.f_123746_,
                    player.m_20185_() + (Math.random() - 0.5) * 1.0,
                    player.m_20186_() + Math.random() * 2.0,
                    player.m_20189_() + (Math.random() - 0.5) * 1.0,
                    1, 0.0, 0.02, 0.0, 0.0
            );
        }
    }

    /**
     * This is the single shutdown path. It runs on expiry, on an NBT/memory mismatch and when the
     * morph expired while offline. Calling it when the player is not morphed still resets max
     * health to 20 and sends the false sync.
     */
    private static void endWitherMorph(Player player) {
        UUID playerId = player.m_20148_();

        // Remove do mapa
        isMorphed.remove(playerId);
        // Removing the end time stops onServerTick and onPlayerTick from timing this player out
        // again.
        witherMorphEndTime.remove(playerId);

        // Remove cooldowns
        rightClickCooldown.remove(playerId);
        leftClickCooldown.remove(playerId);

        // Limpa NBT
        CompoundTag persistentData = player.getPersistentData();
        // IsWitherMorph is written as false rather than removed, while the other two keys are
        // deleted. onPlayerLogin reads this false value as "not morphed".
        persistentData.m_128379_("IsWitherMorph", false);
        persistentData.m_128473_("MorphType");
        persistentData.m_128473_("MorphEndTime");

        // Sincroniza com clientes
        if (player instanceof ServerPlayer serverPlayer) {
            // Telling the player and every tracking client lets their click handlers stop
            // cancelling normal clicks.
            PACKET_HANDLER.send(
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer),
                    new SyncMorphStatePacket(playerId, false)
            );
        }

        // Restaura vida máxima
        player.m_21051_(Attributes.f_22276_).m_22100_(20.0);

        // Ajusta vida se necessário
        float currentHealth = player.m_21223_();
        // Health is lowered only when it is above the restored maximum. For example, 90 becomes
        // 20, while 12 stays 12.
        if (currentHealth > 20.0f) {
            player.m_21153_(20.0f);
        }

        // Efeitos de desaparecimento
        player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_12556_, SoundSource.PLAYERS, 0.7f, 1.0f);

        // The closing effects play even when the end comes from a mismatch rather than from the
        // timer.
        if (player.f_19853_ instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(
                    ParticleTypes.f_123755_,
                    player.m_20185_(), player.m_20186_() + 1, player.m_20189_(),
                    50, 0.5, 0.8, 0.5, 0.1
            );
        }

        // Notificação
        player.m_5661_(Component.m_237113_("§cTransformation ended - returned to normal form"), true);
    }

    /**
     * Reads the isMorphed map of whichever side calls it. On a client that is the synced copy.
     */
    public static boolean isPlayerMorphed(Player player) {
        return isMorphed.getOrDefault(player.m_20148_(), false);
    }

    // restaura o morph salvo no NBT ao fazer login
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Restores the morph flags from persistent NBT after a login, or clears stale state when
        // no morph was saved.
        Player player = event.getEntity();
        UUID playerId = player.m_20148_();

        // Only the side where f_46443_ is not set restores state or sends packets.
        if (player.f_19853_.f_46443_) return;

        CompoundTag persistentData = player.getPersistentData();
        // This is the flag written by activateWitherMorph and set to false by endWitherMorph and
        // onPlayerRespawn.
        boolean wasWitherMorph = persistentData.m_128471_("IsWitherMorph");

        if (wasWitherMorph) {
            // The saved end time is compared with the current game time of the level the player
            // logs into.
            long savedEndTime = persistentData.m_128454_("MorphEndTime");
            long currentTime = player.f_19853_.m_46467_();

            // For example, an end time of 5000 with the current time at 4800 restores the morph
            // with 10 seconds left.
            if (savedEndTime > currentTime) {
                // morph ainda ativo
                witherMorphEndTime.put(playerId, savedEndTime);
                // Only the maps and the client flag are restored here. The potion effects and the
                // 150 max health come from whatever the player data already holds.
                isMorphed.put(playerId, true);

                // sincronizar com o jogador
                if (player instanceof ServerPlayer serverPlayer) {
                    // Sent only to the player, not to clients tracking them.
                    PACKET_HANDLER.send(
                            PacketDistributor.PLAYER.with(() -> serverPlayer),
                            new SyncMorphStatePacket(playerId, true)
                    );
                }
            } else {
                // morph expirou enquanto estava offline
                endWitherMorph(player);
            }
        } else {
            // nao estava morphed
            isMorphed.remove(playerId);
            // All four per-player entries are dropped, so no cooldown or end time from an earlier
            // session carries over.
            witherMorphEndTime.remove(playerId);
            rightClickCooldown.remove(playerId);
            leftClickCooldown.remove(playerId);

            // The client may still hold a morph from another server or world.
            if (player instanceof ServerPlayer serverPlayer) {
                PACKET_HANDLER.send(
                        PacketDistributor.PLAYER.with(() -> serverPlayer),
                        new SyncMorphStatePacket(playerId, false)
                );
            }
        }

    }

    // para setar o morph para false ao respawnar
    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Every respawn resets the morph in full, whether or not the player was morphed.
        Player player = event.getEntity();
        UUID playerId = player.m_20148_();

        // The reset runs only where f_46443_ is not set.
        if (player.f_19853_.f_46443_) return;

        // This clears the same map entries and NBT keys as endWitherMorph, but without its sound,
        // particles or message.
        isMorphed.remove(playerId);
        witherMorphEndTime.remove(playerId);
        rightClickCooldown.remove(playerId);
        leftClickCooldown.remove(playerId);

        CompoundTag persistentData = player.getPersistentData();
        persistentData.m_128379_("IsWitherMorph", false);
        persistentData.m_128473_("MorphType");
        persistentData.m_128473_("MorphEndTime");

        // Health is set straight to 20 rather than clamped as in endWitherMorph.
        player.m_21051_(Attributes.f_22276_).m_22100_(20.0);
        player.m_21153_(20.0f);

        if (player instanceof ServerPlayer serverPlayer) {
            // The player's own client gets false so it stops intercepting clicks after the
            // respawn.
            PACKET_HANDLER.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new SyncMorphStatePacket(playerId, false)
            );
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Runs a consistency pass in the END phase, only when m_129921_() is a multiple of 200.
        if (event.phase != TickEvent.Phase.END) return;

        // 10 seg
        if (event.getServer().m_129921_() % 200 == 0) {
            // Every online player is checked, including players with no morph state, for whom both
            // checks below do nothing.
            for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
                UUID playerId = player.m_20148_();

                // verifica a inconsistencia
                boolean wasWitherMorphInNBT = player.getPersistentData().m_128471_("IsWitherMorph");
                // The two flags are read before either fix is applied, so the checks below use the
                // values from before any change.
                boolean wasWitherMorphInMemory = isMorphed.getOrDefault(playerId, false);

                // descobre se o jogador expirou
                Long morphEndTime = witherMorphEndTime.get(playerId);
                long currentTick = player.f_19853_.m_46467_();

                // If memory says the player is morphed but the NBT doesn't, the morph is ended.
                if (!wasWitherMorphInNBT && wasWitherMorphInMemory) {
                    endWitherMorph(player);
                }

                // se o tempo  expirou, terminou aqui
                if (morphEndTime != null && currentTick >= morphEndTime) {
                    // This catches expiry for players whose tick handler did not end the morph.
                    // morphEndTime was read before the call above, so this second test still sees
                    // the old value.
                    endWitherMorph(player);
                }
            }
        }
    }

    // tiro grande
    public static class CustomBigWitherSkull extends WitherSkull {

        /**
         * The constructor sets the owner that every later owner comparison reads.
         */
        public CustomBigWitherSkull(Level world, LivingEntity shooter) {
            super(EntityType.f_20498_, world);
            this.m_5602_(shooter);
            // Marked with m_37629_(true), while the small skull passes false.
            this.m_37629_(true);  // caveira grande
        }

        /**
         * The parent tick is not called: the skull moves by its exact velocity each tick, with no
         * drag or speed-up from the base class. The path of this tick's move is checked before
         * the move.
         */
        @Override
        public void m_8119_() {
            HitResult hitResult = null;

            Vec3 startPos = this.m_20182_();
            // The end point is one full velocity step ahead, and both collision tests use this one
            // segment.
            Vec3 endPos = startPos.m_82549_(this.m_20184_());

            // Collision blocks are tested and fluids are skipped, so the skull flies through water
            // and lava.
            BlockHitResult blockHitResult = this.f_19853_.m_45547_(new ClipContext(
                    startPos, endPos,
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE,
                    this
            ));

            // A MISS result is discarded so that it is not treated as a hit.
            if (blockHitResult.m_6662_() != HitResult.Type.MISS) {
                hitResult = blockHitResult;
            }

            // An entity hit, when found, replaces the block hit.
            EntityHitResult entityHitResult = findHitEntity(startPos, endPos);
            if (entityHitResult != null) {
                hitResult = entityHitResult;
            }

            // The hit is handled before the range check, so a skull that hits never runs the
            // discard test below. It blows up at the point it hit.
            if (hitResult != null && hitResult.m_6662_() != HitResult.Type.MISS) {
                // The skull is moved to the hit point before m_6532_ runs, so the explosion uses
                // that position.
                this.m_6034_(hitResult.m_82450_().f_82479_, hitResult.m_82450_().f_82480_, hitResult.m_82450_().f_82481_);
                this.m_6532_(hitResult);
                return;
            }

            // With no hit, the skull moves by exactly its velocity, matching the end of the
            // segment it was tested against.
            this.m_6034_(
                    this.m_20185_() + this.m_20184_().f_82479_,
                    this.m_20186_() + this.m_20184_().f_82480_,
                    this.m_20189_() + this.m_20184_().f_82481_
            );

            // The skull is discarded once the m_20238_ test against the owner's position is above
            // 1000000.0. If there is no owner, this removal never happens.
            if (this.m_37282_() != null && this.m_20238_(this.m_37282_().m_20182_()) > 1000000.0) {
                this.m_146870_();
            }

            // Trail particles are added only where f_46443_ is set. On the other side this step
            // does nothing.
            if (this.f_19853_.f_46443_) {
                this.f_19853_.m_7106_(ParticleTypes.f_123745_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0, 0.0, 0.0);
                this.f_19853_.m_7106_(ParticleTypes.f_123744_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0, 0.0, 0.0);
            }
        }

        /**
         * Returns the candidate entity whose padded box the segment meets closest to the start, or
         * null when none does.
         */
        private EntityHitResult findHitEntity(Vec3 startPos, Vec3 endPos) {
            Entity closestEntity = null;
            Vec3 closestHitPos = null;
            double closestDistance = Double.MAX_VALUE;

            // The search area covers the skull's box together with this tick's movement, plus 1.0
            // of margin, so fast entities near the path are still considered.
            AABB searchBox = this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0);

            for (Entity entity : this.f_19853_.m_45933_(this, searchBox)) {
                // The owner and entities failing m_6087_ are skipped, so the skull never hits its
                // shooter.
                if (entity == this.m_37282_() || !entity.m_6087_()) continue;

                // Each candidate's box is padded by 0.3, which makes thin entities easier to hit
                // than their real box would.
                AABB entityBox = entity.m_20191_().m_82400_(0.3);
                // This is empty when the segment misses the padded box.
                Optional<Vec3> hit = entityBox.m_82371_(startPos, endPos);

                if (hit.isPresent()) {
                    // m_82557_ is used only to rank candidates, so its value need not be the true
                    // distance.
                    double distance = startPos.m_82557_(hit.get());

                    // The strict less-than keeps the first of two candidates at the same distance.
                    if (distance < closestDistance) {
                        closestDistance = distance;
                        closestEntity = entity;
                        closestHitPos = hit.get();
                    }
                }
            }

            // The hit position is the point on the padded box, not on the entity's real box.
            return closestEntity != null ? new EntityHitResult(closestEntity, closestHitPos) : null;
        }

        @Override
        protected void m_6532_(HitResult hitResult) {
            // The explosion and damage happen only where f_46443_ is not set.
            if (!this.f_19853_.f_46443_) {
                // explosão poderosa
                this.f_19853_.m_46518_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        7.0F,  // 7.0F petardo forte
                        false,
                        Explosion.BlockInteraction.DESTROY);

                // if o hit foi em uma entidade
                if (hitResult instanceof EntityHitResult entityHitResult) {
                    Entity hitEntity = entityHitResult.m_82443_();
                    // se a entidade que foi atingida é living nao incluindo quem lançou
                    if (hitEntity instanceof LivingEntity && hitEntity != this.m_37282_()) {
                        // dano grande
                        LivingEntity livingEntity = (LivingEntity) hitEntity;
                        // The damage source is built from this skull and its owner, which lets
                        // onLivingHurt recognise the owner's own skull.
                        livingEntity.m_6469_(DamageSource.m_19355_(this, this.m_37282_()), 60.0F); // 60 de damage
                    }
                }
            }
            // The skull is discarded on every side after a hit.
            this.m_146870_();
        }
    }

    /**
     * A small skull with the same movement, collision and owner rules as CustomBigWitherSkull, but
     * with a weaker explosion and less damage.
     */
    public static class CustomWitherSkull extends WitherSkull {

        public CustomWitherSkull(Level world, LivingEntity shooter) {
            super(EntityType.f_20498_, world);
            this.m_5602_(shooter);
            // The m_37629_(false) call is the only constructor difference from the big skull.
            this.m_37629_(false);
        }

        /**
         * The tick follows the same steps as the big skull's: test blocks and entities along one
         * velocity step, act on a hit, otherwise move exactly by velocity.
         */
        @Override
        public void m_8119_() {
            HitResult hitResult = null;

            Vec3 startPos = this.m_20182_();
            Vec3 endPos = startPos.m_82549_(this.m_20184_());

            BlockHitResult blockHitResult = this.f_19853_.m_45547_(new ClipContext(
                    startPos, endPos,
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE,
                    this
            ));

            if (blockHitResult.m_6662_() != HitResult.Type.MISS) {
                hitResult = blockHitResult;
            }

            EntityHitResult entityHitResult = findHitEntity(startPos, endPos);
            if (entityHitResult != null) {
                hitResult = entityHitResult;
            }

            // A hit stops the tick here, so neither the range discard nor the trail particles run
            // on that tick.
            if (hitResult != null && hitResult.m_6662_() != HitResult.Type.MISS) {
                this.m_6034_(hitResult.m_82450_().f_82479_, hitResult.m_82450_().f_82480_, hitResult.m_82450_().f_82481_);
                this.m_6532_(hitResult);
                return;
            }

            this.m_6034_(
                    this.m_20185_() + this.m_20184_().f_82479_,
                    this.m_20186_() + this.m_20184_().f_82480_,
                    this.m_20189_() + this.m_20184_().f_82481_
            );

            // This uses the same 1000000.0 threshold and owner dependence as the big skull.
            if (this.m_37282_() != null && this.m_20238_(this.m_37282_().m_20182_()) > 1000000.0) {
                this.m_146870_();
            }

            // Only one trail particle type is used here, against two for the big skull.
            if (this.f_19853_.f_46443_) {
                this.f_19853_.m_7106_(ParticleTypes.f_123745_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0, 0.0, 0.0);
            }
        }

        /**
         * This search is the same as in the big skull, with the same 1.0 margin, 0.3 padding and
         * first-found tie rule.
         */
        private EntityHitResult findHitEntity(Vec3 startPos, Vec3 endPos) {
            Entity closestEntity = null;
            Vec3 closestHitPos = null;
            double closestDistance = Double.MAX_VALUE;

            AABB searchBox = this.m_20191_().m_82369_(this.m_20184_()).m_82400_(1.0);

            for (Entity entity : this.f_19853_.m_45933_(this, searchBox)) {
                if (entity == this.m_37282_() || !entity.m_6087_()) continue;

                AABB entityBox = entity.m_20191_().m_82400_(0.3);
                Optional<Vec3> hit = entityBox.m_82371_(startPos, endPos);

                if (hit.isPresent()) {
                    double distance = startPos.m_82557_(hit.get());

                    if (distance < closestDistance) {
                        closestDistance = distance;
                        closestEntity = entity;
                        closestHitPos = hit.get();
                    }
                }
            }

            return closestEntity != null ? new EntityHitResult(closestEntity, closestHitPos) : null;
        }

        @Override
        protected void m_6532_(HitResult hitResult) {
            // The explosion strength is 1.0F with BlockInteraction.NONE, so unlike the big skull's
            // DESTROY blast it leaves blocks as they are.
            if (!this.f_19853_.f_46443_) {
                // explosão pequena
                this.f_19853_.m_46518_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        1.0F,  // 1.0F pequeno
                        false,
                        Explosion.BlockInteraction.NONE);

                // if o hit foi em uma entidade
                if (hitResult instanceof EntityHitResult entityHitResult) {
                    Entity hitEntity = entityHitResult.m_82443_();
                    // se a entidade que foi atingida é living nao incluindo quem lançou
                    if (hitEntity instanceof LivingEntity && hitEntity != this.m_37282_()) {
                        // dano moderado
                        LivingEntity livingEntity = (LivingEntity) hitEntity;
                        // The direct hit does 35 on top of the explosion, and only to a living
                        // entity that is not the owner.
                        livingEntity.m_6469_(DamageSource.m_19355_(this, this.m_37282_()), 35.0F); // 35 de damage

                    }
                }
            }
            // As with the big skull, the entity is removed after any hit, on both sides.
            this.m_146870_();
        }
    }
}
