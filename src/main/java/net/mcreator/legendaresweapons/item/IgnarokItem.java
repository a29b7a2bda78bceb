/*
 * Implements a throwable axe with a timed fire ability. Right-click on the server arms fire mode
 * in the stack's tag. The next melee hit, a throw, or the first selected-item tick 200 or more
 * ticks after arming clears it again. A client tick handler watches one key and sends a
 * ThrowAxePacket. The server handler checks and sets the throw cooldown, spawns a ThrownAxeEntity
 * holding a copy of the stack, and takes one item from the hand. The entity damages each living
 * target once, flies back to its thrower after a delay, a slowdown or a block hit, and then gives
 * the copy back or drops it.
 */
package net.mcreator.legendaresweapons.item;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModTabs;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.lwjgl.glfw.GLFW;

/**
 * The item keeps all ability state in its stack's tag under three keys: FIRE_MODE_TAG for the
 * armed flag, COOLDOWN_TAG for the tick fire mode was armed, and THROW_COOLDOWN_TAG for the tick
 * the next throw is allowed. The item methods and the nested packet handler read and write these
 * same keys, so a renamed key would no longer match values already stored on existing stacks.
 */
public class IgnarokItem extends AxeItem {
    private static final String COOLDOWN_TAG = "FireCooldown";
    private static final String FIRE_MODE_TAG = "FireMode";
    private static final String THROW_COOLDOWN_TAG = "ThrowCooldown";
    /**
     * Both cooldowns are counted in ticks. Messages turn them into seconds by integer division by
     * 20, so the 180-tick throw cooldown shows as 9s at most.
     */
    private static final int FIRE_COOLDOWN = 500;
    private static final int THROW_COOLDOWN = 180;
    
    /**
     * THROWN_AXE.get() in the ThrownAxeEntity throw constructor only resolves once this deferred
     * register has run, so every throw depends on it.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "legendaresweapons");
    /**
     * The factory is ThrownAxeEntity's (type, level) constructor, which leaves thrower and
     * axeStack null; only the throw constructor sets them.
     */
    public static final RegistryObject<EntityType<ThrownAxeEntity>> THROWN_AXE = ENTITIES.register(
            "thrown_ignarok",
            () -> EntityType.Builder.<ThrownAxeEntity>m_20704_(ThrownAxeEntity::new, MobCategory.MISC)
                    .m_20699_(0.5f, 0.5f)
                    .m_20702_(64)
                    .m_20717_(1)
                    .m_20712_("thrown_ignarok")
    );
    
    // Netzwerk für Pakete
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server each accept a peer only if its protocol string equals PROTOCOL_VERSION, so
     * both sides must carry the same value.
     */
    public static final SimpleChannel NETWORK = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("legendaresweapons", "ignarok"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );
    
    /**
     * Message ids are handed out in registration order starting at 0, so both sides must register
     * messages in the same order for the ids to line up.
     */
    private static int packetId = 0;
    /**
     * Static guard, so that constructing the item more than once still registers the message only
     * once.
     */
    private static boolean networkRegistered = false;
    
    static {
        // Registers the client tick handler when the class is first initialised.
        MinecraftForge.EVENT_BUS.register(IgnarokEventHandler.class);
    }

    public IgnarokItem() {
        super(new Tier() {
            @Override
            public int m_6609_() { return 9000; }

            @Override
            public float m_6624_() { return 16f; }

            @Override
            public float m_6631_() { return 10f; }

            @Override
            public int m_6604_() { return 0; }

            @Override
            public int m_6601_() { return 20; }

            @Override
            public Ingredient m_6282_() { return Ingredient.m_151265_(); }
        }, 1, -3.2f, new Item.Properties().m_41491_(LegendaresweaponsModTabs.TAB_LEGENDARES_WEAPONS));
        
        // Netzwerk nur einmal registrieren
        if (!networkRegistered) {
            registerNetwork();
            networkRegistered = true;
        }
    }
    
    /**
     * Declares ThrowAxePacket as the channel's only message, sent from client to server. Encode
     * and decode must write and read the same single boolean, and handling is queued onto the main
     * thread.
     */
    private static void registerNetwork() {
        NETWORK.messageBuilder(ThrowAxePacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ThrowAxePacket::encode)
                .decoder(ThrowAxePacket::decode)
                .consumerMainThread(ThrowAxePacket::handle)
                .add();
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The base tooltip lines come first, then two fixed hint lines, then the throw cooldown if
        // one is still pending.
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237113_("§6Press \"N\" to throw or right-click"));
        tooltip.add(Component.m_237113_("§6to load a special ability."));
        
        // Zeige Cooldown im Tooltip
        CompoundTag tag = stack.m_41784_();
        if (tag.m_128441_(THROW_COOLDOWN_TAG)) {
            long throwCooldownEnd = tag.m_128454_(THROW_COOLDOWN_TAG);
            if (level != null) {
                // Remaining seconds are truncated. For example, with the end at tick 1180 and the
                // level at 1050, 130 / 20 shows 6s; in the last 19 ticks the result is 0 and no
                // line is added. Without a level, no cooldown line is computed.
                long remaining = (throwCooldownEnd - level.m_46467_()) / 20;
                if (remaining > 0) {
                    tooltip.add(Component.m_237113_("§cThrow cooldown: " + remaining + "s"));
                }
            }
        }
    }

    /**
     * On the server, right-click either arms fire mode and stamps COOLDOWN_TAG with the current
     * tick, or reports the seconds left. The client side changes nothing, and both sides return
     * the held stack in the result holder.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
        ItemStack itemstack = entity.m_21120_(hand);
        if (!world.f_46443_) {
            CompoundTag tag = itemstack.m_41784_();
            long currentTime = world.m_46467_();
            long lastUse = tag.m_128454_(COOLDOWN_TAG);
            
            // The fire cooldown stores the activation tick, unlike the throw cooldown, which
            // stores an end tick. With 500 ticks at 20 per second, it can be used again 25 seconds
            // after activation. A missing tag means never used, so the first use always passes.
            if (!tag.m_128441_(COOLDOWN_TAG) || currentTime - lastUse >= FIRE_COOLDOWN) {
                // Arming overwrites the stored tick, so both the 200-tick fire window checked in
                // m_6883_ and the 500-tick reuse cooldown count from this moment.
                tag.m_128379_(FIRE_MODE_TAG, true);
                tag.m_128356_(COOLDOWN_TAG, currentTime);
                
                spawnFireParticles(world, entity);
                world.m_5594_(null, entity.m_20183_(), SoundEvents.f_11874_, SoundSource.PLAYERS, 1.0F, 1.0F);
                
                entity.m_5661_(Component.m_237113_("§6🔥 Fire ability activated!"), true);
            } else {
                // Example: armed at tick 1000 and clicked at tick 1300 gives (500 - 300) / 20 =
                // 10s. Integer division rounds down, so the message can read 0s in the last 19
                // ticks.
                long remaining = (FIRE_COOLDOWN - (currentTime - lastUse)) / 20;
                entity.m_5661_(Component.m_237113_("§cCooldown: " + remaining + "s"), true);
            }
        }
        return InteractionResultHolder.m_19090_(itemstack);
    }

    /**
     * Runs on the server only while the stack is selected and its holder is a Player. Fire mode
     * ends on the first such call at least 200 ticks after the tick in COOLDOWN_TAG: armed at
     * 1000, it is cleared at 1200 or later. Because the check needs the item selected, switching
     * to another slot leaves the flag set until the axe is selected again.
     */
    @Override
    public void m_6883_(ItemStack stack, Level world, Entity entity, int slot, boolean selected) {
        if (!world.f_46443_ && selected && entity instanceof Player player) {
            CompoundTag tag = stack.m_41784_();
            if (tag.m_128471_(FIRE_MODE_TAG)) {
                if (world instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel) world;
                    // While fire mode is on, each call adds two particles about one block above
                    // the holder.
                    serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123744_,
                        player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 2, 0.3, 0.3, 0.3, 0.01);
                }
                
                long currentTime = world.m_46467_();
                long activationTime = tag.m_128454_(COOLDOWN_TAG);
                long timeSinceActivation = currentTime - activationTime;
                
                if (timeSinceActivation >= 200) {
                    tag.m_128379_(FIRE_MODE_TAG, false);
                }
            }
        }
    }

    /**
     * Runs 30 iterations, each placing two particle types at the same random offset: x and z
     * within 1 block either side of the player, and y from 0 up to 2 above. Does nothing off the
     * server.
     */
    private void spawnFireParticles(Level world, Player player) {
        if (world instanceof ServerLevel) {
            ServerLevel serverLevel = (ServerLevel) world;
            for (int i = 0; i < 30; i++) {
                double offsetX = (Math.random() - 0.5) * 2;
                double offsetY = Math.random() * 2;
                double offsetZ = (Math.random() - 0.5) * 2;
                
                serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123744_,
                    player.m_20185_() + offsetX, player.m_20186_() + offsetY, player.m_20189_() + offsetZ,
                    1, 0, 0, 0, 0.05);
                serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123756_,
                    player.m_20185_() + offsetX, player.m_20186_() + offsetY, player.m_20189_() + offsetZ,
                    1, 0, 0, 0, 0);
            }
        }
    }

    /**
     * On a melee hit, an armed axe passes 8 to m_20254_ on the target and disarms, so fire mode
     * serves a single hit. The base behaviour still runs afterwards in both cases.
     */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity user) {
        CompoundTag tag = stack.m_41784_();
        if (tag.m_128471_(FIRE_MODE_TAG)) {
            target.m_20254_(8);
            tag.m_128379_(FIRE_MODE_TAG, false);
        }
        return super.m_7579_(stack, target, user);
    }

    /**
     * Client-only poller that reads the raw key state from GLFW on the game window once per client
     * tick.
     */
    @Mod.EventBusSubscriber(Dist.CLIENT)
    public static class IgnarokEventHandler {
        private static boolean wasNPressed = false;
        
        @SubscribeEvent
        @OnlyIn(Dist.CLIENT)
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // ClientTickEvent fires in a START and an END phase; keeping only END gives one poll
            // per tick.
            if (event.phase != TickEvent.Phase.END) return;
            
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) return;
            
            long window = mc.m_91268_().m_85439_();
            boolean isPressed = GLFW.glfwGetKey(window, 78) == GLFW.GLFW_PRESS;
            
            // Edge detection sends a single packet per key press, not one per tick while the key
            // is held. While a screen is open (chat, a text field) the key is typed there instead.
            if (isPressed && !wasNPressed && mc.f_91080_ == null) {
                Player player = mc.f_91074_;
                ItemStack mainHand = player.m_21205_();
                
                // Only an IgnarokItem in the main hand triggers a packet; pressing the key with
                // anything else held sends nothing.
                if (mainHand.m_41720_() instanceof IgnarokItem) {
                    CompoundTag tag = mainHand.m_41784_();
                    boolean fireMode = tag.m_128471_(FIRE_MODE_TAG);
                    
                    // The flag sent comes from the client's copy of the tag; the server handler
                    // reads fire mode again from its own stack.
                    NETWORK.sendToServer(new ThrowAxePacket(fireMode));
                }
            }
            
            // Updated every tick, even while a screen is open, so a key still held when the screen
            // closes does not count as a new press.
            wasNPressed = isPressed;
        }
    }
    
    /**
     * The wire format is a single boolean; encode and decode must stay in the same order.
     */
    public static class ThrowAxePacket {
        private final boolean fireMode;
        
        public ThrowAxePacket(boolean fireMode) {
            this.fireMode = fireMode;
        }
        
        public static void encode(ThrowAxePacket msg, FriendlyByteBuf buf) {
            buf.writeBoolean(msg.fireMode);
        }
        
        public static ThrowAxePacket decode(FriendlyByteBuf buf) {
            return new ThrowAxePacket(buf.readBoolean());
        }
        
        /**
         * The work is queued onto the server thread, and the packet is marked handled straight
         * away, before that work runs. Everything inside acts on the sender's current main-hand
         * stack, so if the player changed items before handling, nothing is thrown.
         */
        public static void handle(ThrowAxePacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                if (player == null) return;
                
                ItemStack mainHand = player.m_21205_();
                if (mainHand.m_41720_() instanceof IgnarokItem) {
                    CompoundTag tag = mainHand.m_41784_();
                    // The server's own tag decides whether this is a fire throw.
                    boolean fireMode = tag.m_128471_(FIRE_MODE_TAG);
                    
                    // Check cooldown
                    long currentTime = player.f_19853_.m_46467_();
                    // A missing THROW_COOLDOWN_TAG means no earlier throw, so the first throw
                    // passes. The tag holds an end tick, so comparing the current tick against it
                    // is enough.
                    if (tag.m_128441_(THROW_COOLDOWN_TAG)) {
                        long cooldownEnd = tag.m_128454_(THROW_COOLDOWN_TAG);
                        if (currentTime < cooldownEnd) {
                            long remaining = (cooldownEnd - currentTime) / 20;
                            player.m_5661_(Component.m_237113_("§cThrow cooldown: " + remaining + "s"), true);
                            // Returning here leaves the stack, the cooldown and fire mode
                            // untouched.
                            return;
                        }
                    }
                    
                    // Set cooldown
                    tag.m_128356_(THROW_COOLDOWN_TAG, currentTime + THROW_COOLDOWN);
                    
                    // Create and spawn thrown axe
                    ThrownAxeEntity axe = new ThrownAxeEntity(player.f_19853_, player, fireMode, mainHand);
                    axe.m_6034_(player.m_20185_(), player.m_20188_() - 0.1, player.m_20189_());
                    
                    Vec3 lookVec = player.m_20154_();
                    double speed = 2.5;
                    // Direction is the player's look vector; 2.5 and 0.5 are passed as the launch
                    // speed and the final argument.
                    axe.m_6686_(lookVec.f_82479_, lookVec.f_82480_, lookVec.f_82481_, (float) speed, 0.5f);
                    
                    axe.m_146922_(player.m_146908_());
                    axe.m_146926_(player.m_146909_());
                    
                    // The axe is spawned and its sound played before the hand stack changes.
                    player.f_19853_.m_7967_(axe);
                    player.f_19853_.m_5594_(null, player.m_20183_(), SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F);
                    
                    // Remember the item before the stack is emptied
                    Item thrownItem = mainHand.m_41720_();
                    
                    // Remove axe from player inventory
                    mainHand.m_41774_(1);
                    
                    // Start cooldown indicator
                    player.m_36335_().m_41524_(thrownItem, 10);
                    
                    // The throw uses up fire mode: it is cleared on the emptied stack and on the
                    // copy the axe brings back. The flying axe keeps the fire flag it was built
                    // with.
                    if (fireMode) {
                        // tag was taken from the hand stack before it shrank, so this write lands
                        // on that stack's tag object.
                        tag.m_128379_(FIRE_MODE_TAG, false);
                        // axeStack is private to the entity class but readable here, because both
                        // classes are nested in IgnarokItem.
                        axe.axeStack.m_41784_().m_128379_(FIRE_MODE_TAG, false);
                    }
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }
    
    /**
     * Projectile that carries a copy of the thrown stack. It flies normally until RETURNING is
     * set; after that, each tick steers it back toward thrower at a fixed speed, and it hands the
     * copy back once within 2 blocks. hitEntities lets each living target take damage at most once
     * per throw, whether it is met by the area scan or by a direct collision.
     */
    public static class ThrownAxeEntity extends ThrowableItemProjectile {
        /**
         * Both synced flags are defined with false defaults in m_8097_; the throw constructor then
         * sets their real values.
         */
        private static final EntityDataAccessor<Boolean> FIRE_MODE = 
            SynchedEntityData.m_135353_(ThrownAxeEntity.class, EntityDataSerializers.f_135035_);
        private static final EntityDataAccessor<Boolean> RETURNING = 
            SynchedEntityData.m_135353_(ThrownAxeEntity.class, EntityDataSerializers.f_135035_);
        
        private LivingEntity thrower;
        /**
         * The axe starts returning on the first tick that ticksInAir exceeds this value, which is
         * tick 41 of flight.
         */
        private int returnDelay = 40;
        private int ticksInAir = 0;
        /**
         * A copy of the hand stack made at throw time; this is what goes back to the player or is
         * dropped.
         */
        private ItemStack axeStack;
        /**
         * UUIDs of entities this axe has already damaged; the set is kept in memory only and is
         * not saved.
         */
        private Set<UUID> hitEntities = new HashSet<>();

        public ThrownAxeEntity(EntityType<? extends ThrownAxeEntity> type, Level world) {
            super(type, world);
        }

        public ThrownAxeEntity(Level world, LivingEntity thrower, boolean fireMode, ItemStack stack) {
            super(THROWN_AXE.get(), thrower, world);
            this.thrower = thrower;
            // Copying means the later shrink of the hand stack does not reach the axe's own stack.
            this.axeStack = stack.m_41777_();
            this.f_19804_.m_135381_(FIRE_MODE, fireMode);
            this.f_19804_.m_135381_(RETURNING, false);
            // Gravity stays on for the outward flight; returnToThrower switches it off.
            this.m_20242_(false);
        }

        /**
         * Entity construction calls this before either constructor body runs, so both flags exist
         * before the throw constructor sets them.
         */
        @Override
        protected void m_8097_() {
            super.m_8097_();
            this.f_19804_.m_135372_(FIRE_MODE, false);
            this.f_19804_.m_135372_(RETURNING, false);
        }

        @Override
        protected Item m_7881_() {
            return null;
        }

        /**
         * Each tick runs in order: base projectile movement and collision, the flight counter, the
         * area hit scan, trail particles, then the return logic. With returnDelay at 40, RETURNING
         * is set on tick 41 and steering starts on tick 42, because returnToThrower only runs when
         * the flag was already set at that check.
         */
        @Override
        public void m_8119_() {
            super.m_8119_();
            ticksInAir++;
            
            // Check for nearby entities to hit
            checkAndHitNearbyEntities();
            
            // Trail particles are spawned only on the server, and their kind depends on the synced
            // FIRE_MODE flag.
            if (this.f_19804_.m_135370_(FIRE_MODE)) {
                if (this.f_19853_ instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel) this.f_19853_;
                    serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123744_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(), 3, 0.2, 0.2, 0.2, 0.02);
                    serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123762_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(), 2, 0.1, 0.1, 0.1, 0.01);
                }
            } else {
                if (this.f_19853_ instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel) this.f_19853_;
                    serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123797_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(), 2, 0.1, 0.1, 0.1, 0);
                }
            }

            // Start returning after delay
            if (this.f_19804_.m_135370_(RETURNING)) {
                returnToThrower();
            } else if (ticksInAir > returnDelay) {
                this.f_19804_.m_135381_(RETURNING, true);
            }
            
            // Also check if axe is slowing down enough to return
            if (!this.f_19804_.m_135370_(RETURNING) && this.m_20184_().m_82553_() < 0.1 && ticksInAir > 5) {
                this.f_19804_.m_135381_(RETURNING, true);
            }
        }
        
        /**
         * Server-only scan of a box grown by 1.5 blocks on each side of the axe's bounds, so
         * targets near the path are hit without a collision. It runs every tick, including while
         * returning. The filter excludes the thrower, entities failing m_6084_, and any UUID
         * already in hitEntities.
         */
        private void checkAndHitNearbyEntities() {
            if (this.f_19853_.f_46443_) return;
            
            AABB searchBox = this.m_20191_().m_82400_(1.5D);
            List<LivingEntity> nearbyEntities = this.f_19853_.m_6443_(LivingEntity.class, searchBox, 
                entity -> entity != this.thrower && entity.m_6084_() && !hitEntities.contains(entity.m_20148_()));
            
            for (LivingEntity target : nearbyEntities) {
                hitEntity(target);
            }
        }
        
        /**
         * Direct collisions also go through hitEntity, so a target already caught by the area scan
         * takes no second hit.
         */
        @Override
        protected void m_5790_(EntityHitResult result) {
            if (!this.f_19853_.f_46443_) {
                Entity target = result.m_82443_();
                if (target instanceof LivingEntity && target != this.thrower) {
                    hitEntity((LivingEntity) target);
                }
            }
        }
        
        /**
         * The UUID is recorded before damage is dealt, so the target counts as hit whatever the
         * damage call does.
         */
        private void hitEntity(LivingEntity target) {
            if (hitEntities.contains(target.m_20148_())) return;
            hitEntities.add(target.m_20148_());
            
            // 6 hearts (12 half-hearts)
            float damage = 12.0f;
            // 12.0 damage per target per throw, with the source built from the axe and its
            // thrower.
            target.m_6469_(DamageSource.m_19361_(this, this.thrower), damage);
            
            // Fire throws add m_20254_(8), particles at the target's mid-height and a sound at the
            // target; every hit also plays a sound at the axe.
            boolean isFireMode = this.f_19804_.m_135370_(FIRE_MODE);
            if (isFireMode) {
                target.m_20254_(8);
                if (this.f_19853_ instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel) this.f_19853_;
                    serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123756_,
                        target.m_20185_(), target.m_20186_() + target.m_20206_() / 2, target.m_20189_(),
                        20, 0.3, 0.3, 0.3, 0.1);
                }
                this.f_19853_.m_5594_(null, target.m_20183_(), SoundEvents.f_11909_, SoundSource.HOSTILE, 1.0F, 1.0F);
            }
            
            this.f_19853_.m_5594_(null, this.m_20183_(), SoundEvents.f_12514_, SoundSource.PLAYERS, 1.0F, 1.0F);
        }

        /**
         * On a block hit, the server plays a sound and sets RETURNING, so the next tick begins
         * steering home; entity hits leave the flag alone.
         */
        @Override
        protected void m_6532_(HitResult result) {
            super.m_6532_(result);
            if (result.m_6662_() == HitResult.Type.BLOCK) {
                if (!this.f_19853_.f_46443_) {
                    this.f_19853_.m_5594_(null, this.m_20183_(), SoundEvents.f_12515_, SoundSource.PLAYERS, 1.0F, 1.0F);
                    this.f_19804_.m_135381_(RETURNING, true);
                }
            }
        }
        
        /**
         * Each call replaces the velocity with a vector of length 2.0 aimed at the thrower's y
         * plus m_20192_() minus 0.5, so earlier momentum is discarded. Once the distance drops
         * below 2.0, a Player receives the copy through m_36356_, or the copy is dropped if that
         * returns false. Any other living thrower just removes the axe without dropping anything.
         */
        private void returnToThrower() {
            if (thrower != null && thrower.m_6084_()) {
                // Disable gravity while returning
                this.m_20242_(true);
                
                // Move towards player
                Vec3 direction = new Vec3(
                    thrower.m_20185_() - this.m_20185_(),
                    thrower.m_20186_() + thrower.m_20192_() - 0.5 - this.m_20186_(),
                    thrower.m_20189_() - this.m_20189_()
                ).m_82541_();
                
                double speed = 2.0;
                // Example: with the thrower 10 blocks due east at the aim height, the direction is
                // (1, 0, 0) and the velocity is (2, 0, 0) per tick.
                this.m_20256_(direction.m_82490_(speed));
                
                if (this.f_19853_ instanceof ServerLevel) {
                    ServerLevel serverLevel = (ServerLevel) this.f_19853_;
                    serverLevel.m_8767_(this.f_19804_.m_135370_(FIRE_MODE) ? 
                        net.minecraft.core.particles.ParticleTypes.f_123744_ : 
                        net.minecraft.core.particles.ParticleTypes.f_123809_,
                        this.m_20185_(), this.m_20186_(), this.m_20189_(),
                        3, 0.1, 0.1, 0.1, 0.01);
                }
                
                double distance = this.m_20270_(thrower);
                if (distance < 2.0) {
                    if (thrower instanceof Player) {
                        Player player = (Player) thrower;
                        // Try to add to inventory
                        boolean added = player.m_36356_(axeStack);
                        if (!added) {
                            // If inventory is full, drop it
                            dropAxeAsItem();
                        } else {
                            this.f_19853_.m_5594_(null, player.m_20183_(), SoundEvents.f_12516_, SoundSource.PLAYERS, 1.0F, 1.0F);
                            this.m_146870_();
                        }
                    } else {
                        this.m_146870_();
                    }
                }
            } else if (!this.f_19853_.f_46443_) {
                // A client's copy of the axe knows no thrower; it goes when the server drops the
                // axe.
                dropAxeAsItem();
            }
        }
        
        /**
         * Spawns a copy of axeStack, not the stack itself, and passes 20 to m_32010_. The
         * projectile is removed in every case, even on the client or when axeStack is null.
         */
        private void dropAxeAsItem() {
            if (!this.f_19853_.f_46443_ && axeStack != null) {
                ItemEntity itemEntity = new ItemEntity(this.f_19853_, 
                    this.m_20185_(), this.m_20186_(), this.m_20189_(), axeStack.m_41777_());
                itemEntity.m_32010_(20); // Prevent instant pickup
                this.f_19853_.m_7967_(itemEntity);
                this.f_19853_.m_5594_(null, this.m_20183_(), SoundEvents.f_12019_, SoundSource.PLAYERS, 0.5F, 1.0F);
            }
            this.m_146870_();
        }

        /**
         * Persists the two synced flags, the flight counter and the stack copy; thrower,
         * returnDelay and hitEntities are not written.
         */
        @Override
        public void m_7380_(CompoundTag tag) {
            super.m_7380_(tag);
            tag.m_128379_("FireMode", this.f_19804_.m_135370_(FIRE_MODE));
            tag.m_128379_("Returning", this.f_19804_.m_135370_(RETURNING));
            tag.m_128405_("TicksInAir", ticksInAir);
            if (axeStack != null) {
                tag.m_128365_("AxeStack", axeStack.m_41739_(new CompoundTag()));
            }
        }

        /**
         * Keys must match those written in m_7380_. A missing AxeStack key leaves axeStack null,
         * and dropAxeAsItem then drops nothing.
         */
        @Override
        public void m_7378_(CompoundTag tag) {
            super.m_7378_(tag);
            this.f_19804_.m_135381_(FIRE_MODE, tag.m_128471_("FireMode"));
            this.f_19804_.m_135381_(RETURNING, tag.m_128471_("Returning"));
            this.ticksInAir = tag.m_128451_("TicksInAir");
            if (tag.m_128441_("AxeStack")) {
                this.axeStack = ItemStack.m_41712_(tag.m_128469_("AxeStack"));
            }
        }
        
        @Override
        public boolean m_6087_() {
            return false;
        }
        
        @Override
        public boolean m_6094_() {
            return false;
        }
    }
}
