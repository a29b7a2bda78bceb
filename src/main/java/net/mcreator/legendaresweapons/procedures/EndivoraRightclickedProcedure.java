/*
 * Turns a player holding the Endivora item into a timed dragon form. The form gives 200 health,
 * flight, fire immunity, fireballs on left click and a fire breath on right click. execute starts
 * the form on the server. Client input handlers send packets that the server turns into fireballs
 * or breath. Tick handlers expire the form, drive the breath and keep flight granted, while hurt
 * and fall handlers shield the player. The state lives in static UUID-keyed maps, mirrored into
 * persistent NBT keys, so login can restore a form that was running and respawn can clear it.
 */
package net.mcreator.legendaresweapons.procedures;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundPlayerAbilitiesPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.DragonFireball;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber
public class EndivoraRightclickedProcedure {
	/**
	 * Each per-player map is keyed by UUID and shared by both sides of the game. On the server it
	 * is the live morph state. On the client only isMorphed is filled, by
	 * SyncDragonMorphStatePacket; in single player both threads write it, so it is concurrent.
	 */
	private static final Map<UUID, Long> dragonMorphEndTime = new HashMap<>();
	/**
	 * Read by almost every handler as the gate for morph behaviour; a missing entry counts as not
	 * morphed.
	 */
	private static final Map<UUID, Boolean> isMorphed = new ConcurrentHashMap<>();
	/**
	 * Creative status taken when the form starts, so ending it does not revoke flight from a
	 * creative player and the periodic re-grant skips them.
	 */
	private static final Map<UUID, Boolean> wasCreative = new HashMap<>();
	/**
	 * Game tick when the current breath began; the entry exists only while breathing, and
	 * handleFireBreath removes it when the breath runs out.
	 */
	private static final Map<UUID, Long> fireBreathStartTime = new HashMap<>();
	/**
	 * Game tick before which a new breath is refused, set to the exhaustion tick plus 200.
	 */
	private static final Map<UUID, Long> fireBreathCooldownEnd = new HashMap<>();
	/**
	 * Game tick of the last fireball that spawned, used for the 20-tick gap between shots.
	 */
	private static final Map<UUID, Long> lastFireballTime = new HashMap<>();

	/**
	 * Filled on first use by getFireBreathSound and reused afterwards.
	 */
	private static SoundEvent DRAGON_FIRE_BREATH_SOUND = null;

	/**
	 * 1200 ticks at 20 ticks per second is the 60 seconds announced to the player.
	 */
	private static final int MORPH_DURATION_TICKS = 1200;
	/**
	 * Item cooldown in ticks set on each successful use; 4000 ticks is 200 seconds, so the item
	 * stays locked well after the 60-second form ends.
	 */
	private static final int ITEM_COOLDOWN = 4000;
	/**
	 * 100 ticks, so falls are cancelled for 5 seconds after the form ends.
	 */
	private static final int FALL_PROTECTION_TICKS = 100;
	/**
	 * 300 ticks, the 15 seconds of breath promised in the start message.
	 */
	private static final int FIRE_BREATH_DURATION_TICKS = 300;
	/**
	 * 200 ticks, the 10 seconds named in the exhaustion message.
	 */
	private static final int FIRE_BREATH_COOLDOWN_TICKS = 200;
	private static final int FIREBALL_COOLDOWN_TICKS = 20;
	/**
	 * Both the client and server acceptance checks compare against this string, so a peer with a
	 * different value is rejected.
	 */
	private static final String PROTOCOL_VERSION = "1";

	/**
	 * Resolves the registered sound only when a breath first starts and caches it in the static
	 * field.
	 */
	private static SoundEvent getFireBreathSound() {
		if (DRAGON_FIRE_BREATH_SOUND == null) {
			DRAGON_FIRE_BREATH_SOUND = LegendaresweaponsModSounds.DRAGONFIREBREATHSOUND.get();
		}
		return DRAGON_FIRE_BREATH_SOUND;
	}

	/**
	 * One channel carries all three packet types between client and server.
	 */
	public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(new ResourceLocation("legendaresweapons", "endivora_network"), () -> PROTOCOL_VERSION, version -> PROTOCOL_VERSION.equals(version), version -> PROTOCOL_VERSION.equals(version));
	private static int packetId = 0;

	/**
	 * Hands out 0, 1, 2 in the order of the registrations below, so both sides must register in
	 * the same order for ids to match.
	 */
	private static int id() {
		return packetId++;
	}

	static {
		// Client-to-server requests carry no payload; the server works out everything from the
		// sender.
		PACKET_HANDLER.registerMessage(id(), ShootDragonFireballPacket.class, ShootDragonFireballPacket::encode, ShootDragonFireballPacket::decode, ShootDragonFireballPacket::handle);
		PACKET_HANDLER.registerMessage(id(), StartFireBreathPacket.class, StartFireBreathPacket::encode, StartFireBreathPacket::decode, StartFireBreathPacket::handle);
		PACKET_HANDLER.registerMessage(id(), SyncDragonMorphStatePacket.class, SyncDragonMorphStatePacket::encode, SyncDragonMorphStatePacket::decode, SyncDragonMorphStatePacket::handle);
	}

	/**
	 * Sent by the client on a left-click action while morphed; empty on the wire.
	 */
	public static class ShootDragonFireballPacket {
		public static void encode(ShootDragonFireballPacket msg, FriendlyByteBuf buf) {
		}

		public static ShootDragonFireballPacket decode(FriendlyByteBuf buf) {
			return new ShootDragonFireballPacket();
		}

		/**
		 * Runs the fireball on the main thread through enqueueWork, and only for a real sender on
		 * the server side.
		 */
		public static void handle(ShootDragonFireballPacket msg, Supplier<NetworkEvent.Context> ctx) {
			ctx.get().enqueueWork(() -> {
				Player player = ctx.get().getSender();
				if (player != null && !player.f_19853_.f_46443_) {
					shootDragonFireball(player);
				}
			});
			ctx.get().setPacketHandled(true);
		}
	}

	/**
	 * Sent by the client on a right-click action while morphed; the server decides whether the
	 * breath may start.
	 */
	public static class StartFireBreathPacket {
		public static void encode(StartFireBreathPacket msg, FriendlyByteBuf buf) {
		}

		public static StartFireBreathPacket decode(FriendlyByteBuf buf) {
			return new StartFireBreathPacket();
		}

		/**
		 * Queued onto the main thread like the fireball packet; a null sender or client-side world
		 * is ignored.
		 */
		public static void handle(StartFireBreathPacket msg, Supplier<NetworkEvent.Context> ctx) {
			ctx.get().enqueueWork(() -> {
				Player player = ctx.get().getSender();
				if (player != null && !player.f_19853_.f_46443_) {
					startFireBreath(player);
				}
			});
			ctx.get().setPacketHandled(true);
		}
	}

	/**
	 * Server-to-client notice of one player's morph flag, sent to the player and to those tracking
	 * them.
	 */
	public static class SyncDragonMorphStatePacket {
		private final UUID playerId;
		private final boolean isMorphed;

		public SyncDragonMorphStatePacket(UUID playerId, boolean isMorphed) {
			this.playerId = playerId;
			this.isMorphed = isMorphed;
		}

		/**
		 * Writes the UUID then the boolean; decode must read in exactly this order.
		 */
		public static void encode(SyncDragonMorphStatePacket msg, FriendlyByteBuf buf) {
			buf.m_130077_(msg.playerId);
			buf.writeBoolean(msg.isMorphed);
		}

		public static SyncDragonMorphStatePacket decode(FriendlyByteBuf buf) {
			return new SyncDragonMorphStatePacket(buf.m_130259_(), buf.readBoolean());
		}

		public static void handle(SyncDragonMorphStatePacket msg, Supplier<NetworkEvent.Context> ctx) {
			// Mirrors the server-side morph state into the client's map
			if (ctx.get().getDirection().getReceptionSide().isClient()) {
				ctx.get().enqueueWork(() -> {
					EndivoraRightclickedProcedure.isMorphed.put(msg.playerId, msg.isMorphed);
				});
			}
			ctx.get().setPacketHandled(true);
		}
	}

	/**
	 * Entry point for the item's right click. It ignores non-players and client worlds, refuses
	 * when the item is cooling down or the player is already morphed, then puts the item on
	 * cooldown before starting the form.
	 */
	public static void execute(Entity entity) {
		if (entity == null || !(entity instanceof Player player))
			return;

		if (player.f_19853_.f_46443_)
			return;

		UUID playerId = player.m_20148_();

		if (player.m_36335_().m_41519_(LegendaresweaponsModItems.ENDIVORA.get())) {
			player.m_5661_(Component.m_237113_("§cItem on cooldown!"), true);
			return;
		}

		if (isMorphed.getOrDefault(playerId, false)) {
			player.m_5661_(Component.m_237113_("§cAlready transformed!"), true);
			return;
		}

		// The cooldown is set before the deferred work, so a second click in the same tick is
		// already refused by the cooldown check above.
		player.m_36335_().m_41524_(LegendaresweaponsModItems.ENDIVORA.get(), ITEM_COOLDOWN);

		if (player instanceof ServerPlayer serverPlayer) {
			// Defers activation to the server's task queue; the morph flag is checked again inside
			// because it may have changed before the task runs.
			serverPlayer.m_20194_().execute(() -> {
				if (!isMorphed.getOrDefault(playerId, false)) {
					activateDragonMorph(player);

					player.m_5661_(Component.m_237113_("§5=== ENDER DRAGON MORPH ==="), false);
					player.m_5661_(Component.m_237113_("§dPress SPACE two times to fly!"), false);
					player.m_5661_(Component.m_237113_("§eLEFT CLICK: Dragon Fireball"), false);
					player.m_5661_(Component.m_237113_("§eRIGHT CLICK: Fire Breath (15s)"), false);
					player.m_5661_(Component.m_237113_("§bDuration: §e60 seconds"), false);
				}
			});
		}
	}

	/**
	 * Sets up a fresh form: it stores the end tick in the map and in NBT, clears any breath or
	 * fireball state from an earlier form and records creative status. It then syncs the flag to
	 * nearby clients, plays effects, raises health and grants flight.
	 */
	private static void activateDragonMorph(Player player) {
		UUID playerId = player.m_20148_();
		Level level = player.f_19853_;
		// End tick is absolute game time; at tick 5000 the form ends at 6200.
		long endTime = level.m_46467_() + MORPH_DURATION_TICKS;
		dragonMorphEndTime.put(playerId, endTime);
		isMorphed.put(playerId, true);
		fireBreathStartTime.remove(playerId);
		fireBreathCooldownEnd.remove(playerId);
		lastFireballTime.remove(playerId);

		wasCreative.put(playerId, player.m_7500_());

		// Mirrors the state into persistent data so onPlayerLogin can restore it and the fireball
		// and breath paths can catch stale map entries.
		CompoundTag data = player.getPersistentData();
		data.m_128379_("IsDragonMorph", true);
		data.m_128359_("MorphType", "ender_dragon");
		data.m_128356_("MorphEndTime", endTime);

		if (player instanceof ServerPlayer serverPlayer) {
			PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer), new SyncDragonMorphStatePacket(playerId, true));
		}

		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11894_, SoundSource.PLAYERS, 2.0F, 1.0F);

		if (level instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(ParticleTypes.f_123760_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 200, 0.5, 1.0, 0.5, 0.5);
			serverLevel.m_8767_(ParticleTypes.f_123799_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 100, 0.5, 1.0, 0.5, 0.2);
		}

		// Raises the maximum health to 200 and fills it; endDragonMorph puts the maximum back to
		// 20.
		player.m_21051_(Attributes.f_22276_).m_22100_(200.0);
		player.m_21153_(200.0F);

		Abilities abilities = player.m_150110_();
		abilities.f_35936_ = true;
		abilities.f_35935_ = false;
		// After the ability flags are changed they are pushed with an abilities packet, or the
		// client would not know it may fly.
		player.m_6885_();

		if (player instanceof ServerPlayer serverPlayer) {
			serverPlayer.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(abilities));
		}

		player.m_5661_(Component.m_237113_("§5Transformed into Ender Dragon!"), true);
	}

	/**
	 * Client only; an empty-air click has no server-side event, so the request must go over the
	 * network.
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
		Player player = event.getEntity();

		if (!player.f_19853_.f_46443_)
			return;

		// The client knows the flag only through SyncDragonMorphStatePacket, so an unsynced client
		// never sends the request.
		if (player.m_21205_().m_41720_() == LegendaresweaponsModItems.ENDIVORA.get() && isMorphed.getOrDefault(player.m_20148_(), false)) {
			PACKET_HANDLER.sendToServer(new ShootDragonFireballPacket());
		}
	}

	/**
	 * Fires on both sides; cancelling on both stops block breaking, and only the client sends the
	 * packet, so one click yields one request.
	 */
	@SubscribeEvent
	public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
		Player player = event.getEntity();

		if (player.m_21205_().m_41720_() == LegendaresweaponsModItems.ENDIVORA.get() && isMorphed.getOrDefault(player.m_20148_(), false)) {
			event.setCanceled(true);
			if (player.f_19853_.f_46443_) {
				PACKET_HANDLER.sendToServer(new ShootDragonFireballPacket());
			}
		}
	}

	/**
	 * Cancels the melee hit while morphed, so a left click on an entity becomes a fireball request
	 * from the client.
	 */
	@SubscribeEvent
	public static void onAttackEntity(AttackEntityEvent event) {
		Player player = event.getEntity();

		if (player.m_21205_().m_41720_() == LegendaresweaponsModItems.ENDIVORA.get() && isMorphed.getOrDefault(player.m_20148_(), false)) {
			event.setCanceled(true);
			if (player.f_19853_.f_46443_) {
				PACKET_HANDLER.sendToServer(new ShootDragonFireballPacket());
			}
		}
	}

	/**
	 * Right click into the air; like the left-click case it exists only on the client.
	 */
	@OnlyIn(Dist.CLIENT)
	@SubscribeEvent
	public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
		Player player = event.getEntity();

		if (!player.f_19853_.f_46443_)
			return;

		if (player.m_21205_().m_41720_() == LegendaresweaponsModItems.ENDIVORA.get() && isMorphed.getOrDefault(player.m_20148_(), false)) {
			PACKET_HANDLER.sendToServer(new StartFireBreathPacket());
		}
	}

	/**
	 * Cancels block use on both sides, and the client turns the click into a breath request.
	 */
	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		Player player = event.getEntity();

		if (player.m_21205_().m_41720_() == LegendaresweaponsModItems.ENDIVORA.get() && isMorphed.getOrDefault(player.m_20148_(), false)) {
			event.setCanceled(true);
			if (player.f_19853_.f_46443_) {
				PACKET_HANDLER.sendToServer(new StartFireBreathPacket());
			}
		}
	}

	/**
	 * Cancels entity interaction while morphed; the breath replaces it.
	 */
	@SubscribeEvent
	public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
		Player player = event.getEntity();

		if (player.m_21205_().m_41720_() == LegendaresweaponsModItems.ENDIVORA.get() && isMorphed.getOrDefault(player.m_20148_(), false)) {
			event.setCanceled(true);
			if (player.f_19853_.f_46443_) {
				PACKET_HANDLER.sendToServer(new StartFireBreathPacket());
			}
		}
	}

	/**
	 * Server-side fireball shot, reached only through ShootDragonFireballPacket. It checks the
	 * flag, the NBT mirror and a 20-tick gap, then spawns the projectile ahead of the eyes.
	 */
	private static void shootDragonFireball(Player player) {
		if (!isMorphed.getOrDefault(player.m_20148_(), false))
			return;

		// The persistent data is authoritative; drop stale map entries
		if (!player.getPersistentData().m_128471_("IsDragonMorph")) {
			UUID playerId = player.m_20148_();
			isMorphed.remove(playerId);
			dragonMorphEndTime.remove(playerId);
			fireBreathStartTime.remove(playerId);
			fireBreathCooldownEnd.remove(playerId);
			lastFireballTime.remove(playerId);
			return;
		}

		UUID playerId = player.m_20148_();
		long currentTick = player.f_19853_.m_46467_();

		Long lastShot = lastFireballTime.get(playerId);
		// Gap check in game ticks: a shot at tick 100 blocks requests at 101 to 119, and tick 120
		// is allowed.
		if (lastShot != null && currentTick - lastShot < FIREBALL_COOLDOWN_TICKS) {
			return;
		}

		Level level = player.f_19853_;
		Vec3 lookVec = player.m_20154_();

		try {
			CustomDragonFireball fireball = new CustomDragonFireball(level, player);

			Vec3 eyePos = player.m_20299_(1.0f);
			// Spawns 2 blocks along the look vector so the projectile does not start inside the
			// shooter's box.
			double startX = eyePos.f_82479_ + lookVec.f_82479_ * 2.0;
			double startY = eyePos.f_82480_ + lookVec.f_82480_ * 2.0;
			double startZ = eyePos.f_82481_ + lookVec.f_82481_ * 2.0;

			fireball.m_6034_(startX, startY, startZ);
			// The speed is 2.5 times the look vector, set after construction on top of the
			// acceleration the constructor gives.
			fireball.m_20334_(lookVec.f_82479_ * 2.5, lookVec.f_82480_ * 2.5, lookVec.f_82481_ * 2.5);

			level.m_7967_(fireball);

			level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11896_, SoundSource.PLAYERS, 1.0F, 1.0F);

			if (level instanceof ServerLevel serverLevel) {
				serverLevel.m_8767_(ParticleTypes.f_123799_, startX, startY, startZ, 10, 0.1, 0.1, 0.1, 0.05);
			}

			// Recorded only after the spawn succeeds, so a failed spawn does not start the gap.
			lastFireballTime.put(playerId, currentTick);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only marks the breath's start tick. onPlayerTick, through handleFireBreath, does the
	 * spraying, so repeated requests during a breath change nothing.
	 */
	private static void startFireBreath(Player player) {
		if (!isMorphed.getOrDefault(player.m_20148_(), false))
			return;

		if (!player.getPersistentData().m_128471_("IsDragonMorph")) {
			UUID playerId = player.m_20148_();
			isMorphed.remove(playerId);
			dragonMorphEndTime.remove(playerId);
			fireBreathStartTime.remove(playerId);
			fireBreathCooldownEnd.remove(playerId);
			lastFireballTime.remove(playerId);
			return;
		}

		UUID playerId = player.m_20148_();
		long currentTime = player.f_19853_.m_46467_();

		Long cooldownEnd = fireBreathCooldownEnd.get(playerId);
		if (cooldownEnd != null && currentTime < cooldownEnd) {
			// Rounds up to whole seconds: 45 ticks left gives 45 / 20 = 2, plus 1, so 3 s is
			// shown.
			int secondsLeft = (int) ((cooldownEnd - currentTime) / 20) + 1;
			player.m_5661_(Component.m_237113_("§cFire Breath cooldown: " + secondsLeft + "s"), true);
			return;
		}

		if (!fireBreathStartTime.containsKey(playerId)) {
			fireBreathStartTime.put(playerId, currentTime);
			
			if (player instanceof ServerPlayer) {
				((ServerPlayer) player).m_6330_(getFireBreathSound(), SoundSource.PLAYERS, 1.5F, 1.0F);
			}
			
			player.m_5661_(Component.m_237113_("§6Fire Breath activated! Hold to breathe fire!"), true);
		}
	}

	/**
	 * Cancels every fall while morphed, then keeps cancelling for 100 ticks after the form ends,
	 * using the tick that endDragonMorph stored in NBT.
	 */
	@SubscribeEvent
	public static void onPlayerFall(LivingFallEvent event) {
		if (!(event.getEntity() instanceof Player player))
			return;

		UUID playerId = player.m_20148_();

		if (isMorphed.getOrDefault(playerId, false)) {
			event.setCanceled(true);
			return;
		}

		// Short fall protection after the morph has ended
		CompoundTag data = player.getPersistentData();
		if (data.m_128441_("DragonMorphEndedAt")) {
			long endedAt = data.m_128454_("DragonMorphEndedAt");
			long currentTick = player.f_19853_.m_46467_();

			if (currentTick - endedAt < FALL_PROTECTION_TICKS) {
				event.setCanceled(true);

				if (!data.m_128471_("DragonFallProtectionShown")) {
					// Whole seconds rounded down: 30 ticks after the end gives (100 - 30) / 20 = 3
					// s.
					int secondsLeft = (int) ((FALL_PROTECTION_TICKS - (currentTick - endedAt)) / 20);
					player.m_5661_(Component.m_237113_("§5Ender Dragon wings protect you! (" + secondsLeft + "s)"), true);
					data.m_128379_("DragonFallProtectionShown", true);
				}
			} else {
				// The first fall past the window removes both keys, so later falls skip this
				// block.
				data.m_128473_("DragonMorphEndedAt");
				data.m_128473_("DragonFallProtectionShown");
			}
		}
	}

	/**
	 * Clears every map entry and the NBT state on the server and tells only the respawned player's
	 * client that the form is off.
	 */
	@SubscribeEvent
	public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
		Player player = event.getEntity();
		UUID playerId = player.m_20148_();

		if (player.f_19853_.f_46443_)
			return;

		isMorphed.remove(playerId);
		dragonMorphEndTime.remove(playerId);
		wasCreative.remove(playerId);
		fireBreathStartTime.remove(playerId);
		fireBreathCooldownEnd.remove(playerId);
		lastFireballTime.remove(playerId);

		CompoundTag data = player.getPersistentData();
		data.m_128379_("IsDragonMorph", false);
		data.m_128473_("MorphType");
		data.m_128473_("MorphEndTime");

		if (player instanceof ServerPlayer serverPlayer) {
			PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new SyncDragonMorphStatePacket(playerId, false));
		}

		player.getPersistentData().m_128473_("DragonMorphEndedAt");
		player.getPersistentData().m_128473_("DragonFallProtectionShown");
	}

	/**
	 * Every 200 server ticks, 10 seconds, it ends forms whose NBT flag is cleared or whose end
	 * tick has passed. This backs up the per-player tick check.
	 */
	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		// Periodic consistency check between the NBT flag and the in-memory state
		if (event.getServer().m_129921_() % 200 == 0) {
			for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
				UUID playerId = player.m_20148_();
				boolean nbtSaysDragon = player.getPersistentData().m_128471_("IsDragonMorph");
				boolean mapSaysDragon = isMorphed.getOrDefault(playerId, false);
				Long endTime = dragonMorphEndTime.get(playerId);
				long currentTick = player.f_19853_.m_46467_();

				if (!nbtSaysDragon && mapSaysDragon) {
					endDragonMorph(player);
				}

				if (endTime != null && currentTick >= endTime) {
					endDragonMorph(player);
				}
			}
		}
	}

	/**
	 * Projectile used for the morph's fireballs. It adds trail particles and a cut-off by distance
	 * from its owner, and on impact it explodes and deals extra damage.
	 */
	public static class CustomDragonFireball extends DragonFireball {
		/**
		 * Passing the look vector as the acceleration direction keeps the projectile pushing along
		 * the line shootDragonFireball aims it.
		 */
		public CustomDragonFireball(Level level, LivingEntity shooter) {
			// Accelerates along the shooter's look, the way shootDragonFireball aims it, so the
			// 0.95 drag of each tick does not stop it in mid-air.
			super(level, shooter, shooter.m_20154_().f_82479_, shooter.m_20154_().f_82480_, shooter.m_20154_().f_82481_);
		}

		@Override
		public void m_8119_() {
			super.m_8119_();
			if (this.m_37282_() != null) {
				// Removes the projectile once the distance value from its owner exceeds 1,000,000,
				// so shots that never hit do not live forever.
				if (this.m_20280_(this.m_37282_()) > 1000000) {
					this.m_146870_();
				}
			}
			// Trail particles are spawned locally on the client each tick; the server spawns none
			// here.
			if (this.f_19853_.f_46443_) {
				this.f_19853_.m_7106_(ParticleTypes.f_123799_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
				this.f_19853_.m_7106_(ParticleTypes.f_123760_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
			}
		}

		@Override
		protected void m_6532_(HitResult result) {
			super.m_6532_(result);
			if (!this.f_19853_.f_46443_) {
				this.f_19853_.m_46518_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2.5f, false, Explosion.BlockInteraction.NONE);
				if (result instanceof EntityHitResult entityHit) {
					Entity hit = entityHit.m_82443_();
					// The owner is excluded, so a point-blank hit never deals the 15 damage and 5
					// seconds of fire to the shooter.
					if (hit instanceof LivingEntity livingHit && hit != this.m_37282_()) {
						livingHit.m_6469_(DamageSource.f_19323_, 15);
						livingHit.m_20254_(5);
					}
				}
				if (this.f_19853_ instanceof ServerLevel serverLevel) {
					serverLevel.m_8767_(ParticleTypes.f_123799_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 50, 1.0, 1.0, 1.0, 0.1);
					serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 10, 0.5, 0.5, 0.5, 0.0);
				}
				this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 1.0F, 1.0F);
			}
			this.m_146870_();
		}
	}

	/**
	 * While morphed, cancels fire and explosion damage by the source's name, and cancels damage
	 * from the player's own dragon fireballs or their own breath cloud.
	 */
	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		if (!(event.getEntity() instanceof Player player))
			return;

		if (!isMorphed.getOrDefault(player.m_20148_(), false))
			return;

		String damageType = event.getSource().m_19385_();

		// Morphed players are immune to fire and explosion damage
		if (damageType.equals("explosion") || damageType.equals("explosion.player") || damageType.equals("fireball") || damageType.equals("dragonFireball") || damageType.equals("inFire") || damageType.equals("onFire") || damageType.equals("lava") || damageType.equals("hotFloor") || damageType.equals("magma") || damageType.equals("campfire") || damageType.contains("explosion") || damageType.contains("blast") || damageType.contains("fire") || damageType.contains("Fire") || damageType.contains("lava") || damageType.contains("hot") || damageType.contains("magma")) {

			event.setCanceled(true);
			// Damage is cancelled and the player is also put out.
			player.m_20095_();
			return;
		}

		Entity source = event.getSource().m_7639_();
		if (source instanceof DragonFireball) {
			DragonFireball fireball = (DragonFireball) source;
			if (fireball.m_37282_() == player) {
				event.setCanceled(true);
				return;
			}
		}

		// The lingering dragon's-breath cloud that a fireball leaves names its owner, the player,
		// as the attacker, so the player's own cloud is recognised as the direct source.
		if (event.getSource().m_7640_() instanceof AreaEffectCloud cloud && cloud.m_19749_() == player && cloud.m_19745_() == ParticleTypes.f_123799_) {
			event.setCanceled(true);
			return;
		}

		if (source instanceof CustomDragonFireball) {
			if (source instanceof DragonFireball) {
				DragonFireball fireball = (DragonFireball) source;
				if (fireball.m_37282_() == player) {
					event.setCanceled(true);
					return;
				}
			}
		}
	}

	/**
	 * Runs on both sides each tick while morphed and clears burning, so fire never keeps damaging
	 * or showing on the player.
	 */
	@SubscribeEvent
	public static void onPlayerTickFireImmunity(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		Player player = event.player;

		if (!isMorphed.getOrDefault(player.m_20148_(), false))
			return;

		if (player.m_6060_()) {
			player.m_20095_();
		}

		player.m_7311_(0);
	}

	/**
	 * Server-side form loop: it ends an expired form, drives the breath, re-grants flight every 20
	 * ticks and shows the remaining time now and then. It also adds particles while the player is
	 * flying.
	 */
	@SubscribeEvent
	public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;

		Player player = event.player;

		UUID playerId = player.m_20148_();
		if (!isMorphed.getOrDefault(playerId, false))
			return;

		if (player.f_19853_.f_46443_)
			return;

		long currentTick = player.f_19853_.m_46467_();
		Long endTime = dragonMorphEndTime.get(playerId);

		// Returning after endDragonMorph keeps the rest of this tick from using the cleared state.
		if (endTime != null && currentTick >= endTime) {
			endDragonMorph(player);
			return;
		}

		handleFireBreath(player, currentTick);

		// Re-grant flight once per second in case something revoked it
		if (currentTick % 20 == 0) {
			Abilities abilities = player.m_150110_();
			if (!abilities.f_35936_ && !wasCreative.getOrDefault(playerId, false)) {
				abilities.f_35936_ = true;
				player.m_6885_();

				if (player instanceof ServerPlayer serverPlayer) {
					serverPlayer.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(abilities));
				}
			}
		}

		// A 1 in 40 chance each tick shows the time on average every 2 seconds; 1199 ticks left
		// shows 1199 / 20 = 59 s.
		if (player.f_19853_.f_46441_.m_188503_(40) == 0) {
			if (endTime != null) {
				int ticksLeft = (int) (endTime - currentTick);
				int secondsLeft = ticksLeft / 20;
				player.m_5661_(Component.m_237113_("§5Dragon Form: " + secondsLeft + "s"), true);
			}
		}

		// Particles appear on about half the ticks while the player is actually flying.
		if (player.m_150110_().f_35935_ && player.f_19853_.f_46441_.m_188503_(2) == 0) {
			if (player.f_19853_ instanceof ServerLevel serverLevel) {
				serverLevel.m_8767_(ParticleTypes.f_123799_, player.m_20185_() + (Math.random() - 0.5) * 2.0, player.m_20186_() + Math.random() * 2.0, player.m_20189_() + (Math.random() - 0.5) * 2.0, 1, 0.0, 0.0, 0.0, 0.0);
			}
		}
	}

	/**
	 * Advances an active breath by one tick. It sprays on every even elapsed tick, reports every
	 * 20 ticks and at 300 ticks ends the breath and starts the 200-tick cooldown.
	 */
	private static void handleFireBreath(Player player, long currentTick) {
		UUID playerId = player.m_20148_();

		Long startTime = fireBreathStartTime.get(playerId);
		if (startTime == null)
			return;

		long elapsed = currentTick - startTime;

		// At elapsed 300 no spray happens; the start entry is dropped, so the next tick returns at
		// the null check.
		if (elapsed >= FIRE_BREATH_DURATION_TICKS) {
			fireBreathStartTime.remove(playerId);
			fireBreathCooldownEnd.put(playerId, currentTick + FIRE_BREATH_COOLDOWN_TICKS);
			player.m_5661_(Component.m_237113_("§cFire Breath exhausted! Cooldown: 10s"), true);
			return;
		}

		// Elapsed 0 sprays, so the first spray lands on the tick of the request; 150 sprays occur
		// over the 300 ticks.
		if (elapsed % 2 == 0) {
			sprayFireBreath(player);
		}

		// Skips elapsed 0 so the report does not clash with the activation message; at elapsed 20
		// it shows (300 - 20) / 20 = 14 s.
		if (elapsed % 20 == 0 && elapsed > 0) {
			int secondsLeft = (FIRE_BREATH_DURATION_TICKS - (int) elapsed) / 20;
			player.m_5661_(Component.m_237113_("§6Fire Breath: " + secondsLeft + "s left"), true);
		}
	}

	/**
	 * One spray call traces 5 random rays of 25 points each, 125 points. It sets fire at points
	 * that pass the block checks and burns and damages living entities within 2.5 blocks of any
	 * point.
	 */
	private static void sprayFireBreath(Player player) {
		Level level = player.f_19853_;
		Vec3 lookVec = player.m_20154_();
		Vec3 eyePos = player.m_20299_(1.0f);

		// Five slightly scattered rays, each traced 25 blocks forward
		for (int i = 0; i < 5; i++) {
			double spread = 0.3;
			// Each component is shifted by up to 0.15 either way before normalising, which gives a
			// narrow cone around the look direction.
			double offsetX = lookVec.f_82479_ + (Math.random() - 0.5) * spread;
			double offsetY = lookVec.f_82480_ + (Math.random() - 0.5) * spread;
			double offsetZ = lookVec.f_82481_ + (Math.random() - 0.5) * spread;

			Vec3 direction = new Vec3(offsetX, offsetY, offsetZ).m_82541_();

			for (int j = 1; j <= 25; j++) {
				Vec3 pos = eyePos.m_82549_(direction.m_82490_(j));
				// Floored, so negative coordinates pick the block the point is in.
				BlockPos blockPos = new BlockPos(pos);
				BlockPos belowPos = blockPos.m_7495_();

				// For an air point, fire is placed only when the block below is not air and passes
				// the material test. A non-air point is replaced by fire only if its material
				// passes the other test.
				if (level.m_46859_(blockPos)) {
					if (!level.m_8055_(belowPos).m_60795_() && level.m_8055_(belowPos).m_60767_().m_76333_()) {
						level.m_7731_(blockPos, BaseFireBlock.m_49245_(level, blockPos), 3);
					}
				} else {
					BlockState blockState = level.m_8055_(blockPos);
					if (blockState.m_60767_().m_76336_()) {
						level.m_7731_(blockPos, BaseFireBlock.m_49245_(level, blockPos), 3);
					}
				}

				// The entity search repeats for every point, so one entity near several points is
				// burnt and damaged once per point in the same call.
				List<Entity> entities = level.m_45933_(player, player.m_20191_().m_82400_(25));
				for (Entity entity : entities) {
					if (entity instanceof LivingEntity living && entity != player) {
						double distance = entity.m_20182_().m_82554_(pos);
						if (distance < 2.5) {
							living.m_20254_(8);
							living.m_6469_(DamageSource.f_19323_, 3.0f);
						}
					}
				}
			}
		}

		// The particles mark only the mouth position 2 blocks ahead, not the rays.
		if (level instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(ParticleTypes.f_123744_, eyePos.f_82479_ + lookVec.f_82479_ * 2.0, eyePos.f_82480_ + lookVec.f_82480_ * 2.0, eyePos.f_82481_ + lookVec.f_82481_ * 2.0, 20, 0.3, 0.3, 0.3, 0.05);
			serverLevel.m_8767_(ParticleTypes.f_123799_, eyePos.f_82479_ + lookVec.f_82479_ * 2.0, eyePos.f_82480_ + lookVec.f_82480_ * 2.0, eyePos.f_82481_ + lookVec.f_82481_ * 2.0, 10, 0.2, 0.2, 0.2, 0.03);
		}
	}

	/**
	 * Tears the form down. It clears the maps and NBT, records the end tick for fall protection
	 * and syncs the off state to clients. It restores a 20 maximum health, capping current health,
	 * and removes flight unless the player was creative at the start.
	 */
	private static void endDragonMorph(Player player) {
		UUID playerId = player.m_20148_();

		isMorphed.remove(playerId);
		dragonMorphEndTime.remove(playerId);
		fireBreathStartTime.remove(playerId);
		fireBreathCooldownEnd.remove(playerId);
		lastFireballTime.remove(playerId);

		CompoundTag data = player.getPersistentData();
		data.m_128379_("IsDragonMorph", false);
		data.m_128473_("MorphType");
		data.m_128473_("MorphEndTime");
		// This tick starts onPlayerFall's 100-tick protection window, and clearing the shown flag
		// lets its message appear again.
		data.m_128356_("DragonMorphEndedAt", player.f_19853_.m_46467_());
		data.m_128473_("DragonFallProtectionShown");

		if (player instanceof ServerPlayer serverPlayer) {
			PACKET_HANDLER.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer), new SyncDragonMorphStatePacket(playerId, false));
		}

		player.m_21051_(Attributes.f_22276_).m_22100_(20.0);

		// Current health is cut only when above 20, so a player at 150 drops to 20 and one at 12
		// keeps 12.
		float currentHP = player.m_21223_();
		if (currentHP > 20.0f) {
			player.m_21153_(20.0f);
		}

		boolean wasInCreative = wasCreative.getOrDefault(playerId, false);
		wasCreative.remove(playerId);

		if (!wasInCreative) {
			Abilities abilities = player.m_150110_();
			abilities.f_35936_ = false;
			abilities.f_35935_ = false;
			player.m_6885_();

			if (player instanceof ServerPlayer serverPlayer) {
				serverPlayer.f_8906_.m_9829_(new ClientboundPlayerAbilitiesPacket(abilities));
			}
		}

		player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11893_, SoundSource.PLAYERS, 1.0F, 0.8F);

		if (player.f_19853_ instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(ParticleTypes.f_123760_, player.m_20185_(), player.m_20186_() + 1, player.m_20189_(), 100, 0.5, 0.8, 0.5, 0.3);
		}

		player.m_5661_(Component.m_237113_("§5Ender Dragon transformation ended"), true);
	}

	/**
	 * Reads the shared flag; on a client it shows only what the sync packets have delivered.
	 */
	public static boolean isPlayerMorphed(Player player) {
		return isMorphed.getOrDefault(player.m_20148_(), false);
	}

	/**
	 * Server-side login: it restores a form from NBT if its saved end tick is still ahead, ends it
	 * if the tick has passed and clears all state otherwise. In each case the client is told the
	 * result.
	 */
	@SubscribeEvent
	public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
		Player player = event.getEntity();
		UUID playerId = player.m_20148_();

		if (player.f_19853_.f_46443_)
			return;

		CompoundTag data = player.getPersistentData();

		boolean wasNBTMorph = data.m_128471_("IsDragonMorph");

		// Restore a morph that was still running when the player logged out
		if (wasNBTMorph) {
			long savedEndTime = data.m_128454_("MorphEndTime");
			long currentTick = player.f_19853_.m_46467_();

			// Compares against the current world's game time; an end tick of 6200 at tick 6000
			// leaves 200 ticks of form.
			if (savedEndTime > currentTick) {
				dragonMorphEndTime.put(playerId, savedEndTime);
				isMorphed.put(playerId, true);
				// Breath and fireball state are not restored, so a resumed form starts with
				// neither active nor cooling down.
				wasCreative.put(playerId, player.m_7500_());

				if (player instanceof ServerPlayer serverPlayer) {
					PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new SyncDragonMorphStatePacket(playerId, true));
				}
			} else {
				endDragonMorph(player);
			}
		} else {
			isMorphed.remove(playerId);
			dragonMorphEndTime.remove(playerId);
			wasCreative.remove(playerId);
			fireBreathStartTime.remove(playerId);
			fireBreathCooldownEnd.remove(playerId);
			lastFireballTime.remove(playerId);

			// The client may still hold a morph from another server or world.
			if (player instanceof ServerPlayer serverPlayer) {
				PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new SyncDragonMorphStatePacket(playerId, false));
			}
		}

		// Removed last, so a login never opens a fall-protection window, even when endDragonMorph
		// has just set one above.
		player.getPersistentData().m_128473_("DragonMorphEndedAt");
		player.getPersistentData().m_128473_("DragonFallProtectionShown");
	}
}
