// Stand-in for the game's ServerLevel: only what this mod calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import standin.GameLog;

// The server's level: it knows its server, keeps saved data, ticks the players and sends
// particles to them (shown as log lines).
public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage = new DimensionDataStorage();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
		super(dimension, false);
		this.server = server;
	}

	@Override
	public MinecraftServer m_7654_() {
		return server;
	}

	// getLevel
	@Override
	public ServerLevel m_6018_() {
		return this;
	}

	// getDataStorage
	public DimensionDataStorage m_8895_() {
		return dataStorage;
	}

	// getCurrentDifficultyAt
	public DifficultyInstance m_6436_(BlockPos pos) {
		return new DifficultyInstance();
	}

	// addNewPlayer: the player joins the level (EntityJoinLevelEvent) and the server's player list
	public void m_8834_(ServerPlayer player) {
		if (m_7967_(player))
			server.m_6846_().m_11314_().add(player);
	}

	// addFreshEntity: as the game's entity tracker, the level's players start tracking what joins it,
	// and a joining player what is there (the world is small: all of a level is in tracking range)
	@Override
	public boolean m_7967_(Entity entity) {
		if (!super.m_7967_(entity))
			return false;
		for (ServerPlayer player : m_6907_())
			if (player != entity)
				MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
		if (entity instanceof ServerPlayer joined)
			for (Entity e : m_8583_())
				if (e != joined)
					MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(joined, e));
		return true;
	}

	// players
	@Override
	public List<ServerPlayer> m_6907_() {
		List<ServerPlayer> players = new ArrayList<>();
		for (Entity e : entityList())
			if (e instanceof ServerPlayer p && !p.m_213877_())
				players.add(p);
		return players;
	}

	// getAllEntities
	public Iterable<Entity> m_8583_() {
		List<Entity> all = new ArrayList<>();
		for (Entity e : entityList())
			if (!e.m_213877_())
				all.add(e);
		return all;
	}

	// tick: the level's entities, then each player between PlayerTickEvent START and END; removed
	// entities leave at the end
	public void m_8793_(BooleanSupplier haveTime) {
		tickEntities();
		for (ServerPlayer player : m_6907_()) {
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
			player.m_146867_(); // setOldPosAndRot
			player.f_19797_++; // tickCount
			player.m_8119_();
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
		}
		removeRemovedEntities();
	}

	// sendParticles: to every player of the level; answers how many it was sent to
	public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		// Unlike the game, which sends only to players within 32 blocks, every player of the level
		// counts.
		int sent = m_6907_().size();
		if (sent > 0)
			GameLog.log("particles " + particle.m_5942_() + " x" + count + " at " + x + " " + y + " " + z);
		return sent;
	}

	// sendParticles(player, ...): to that one player
	public <T extends ParticleOptions> boolean m_8624_(ServerPlayer player, T particle, boolean overrideLimiter, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		if (player.f_19853_ != this)
			return false;
		// overrideLimiter is ignored; the game also needs the player within 32 blocks, or within
		// 512 with the flag set.
		GameLog.log("particles " + particle.m_5942_() + " x" + count + " at " + x + " " + y + " " + z);
		return true;
	}
}
