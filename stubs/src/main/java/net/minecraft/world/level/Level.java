// Stand-in for the game's Level: only what this mod calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import standin.GameLog;

// A world: blocks by position (unset positions are air, or stone at or below the floor), block
// entities by position, and the entities in a list.
public abstract class Level implements LevelAccessor {
	public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(ResourceKey.m_135788_(new ResourceLocation("dimension")), new ResourceLocation("overworld")); // OVERWORLD
	private static final int MIN_Y = -64;
	private static final int MAX_Y = 320;

	public final boolean f_46443_; // isClientSide
	public final RandomSource f_46441_ = RandomSource.m_216327_(); // random
	private final ResourceKey<Level> dimension;
	// the highest y that answers stone while unset; none by default
	public int floorY = Integer.MIN_VALUE;
	private final Map<Long, BlockState> blocks = new HashMap<>();
	private final Map<Long, BlockEntity> blockEntities = new LinkedHashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
	private RecipeManager recipeManager;
	protected long gameTime;

	protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
		this.dimension = dimension;
		this.f_46443_ = isClientSide;
	}

	// isClientSide
	@Override
	public boolean m_5776_() {
		return f_46443_;
	}

	// dimension
	public ResourceKey<Level> m_46472_() {
		return dimension;
	}

	// getServer: none on the client
	public MinecraftServer m_7654_() {
		return null;
	}

	// getGameTime
	public long m_46467_() {
		return gameTime;
	}

	// getRandom
	public RandomSource m_213780_() {
		return f_46441_;
	}

	// getRecipeManager
	public RecipeManager m_7465_() {
		if (recipeManager == null)
			recipeManager = new RecipeManager();
		return recipeManager;
	}

	// ---- blocks ----

	private static long key(BlockPos pos) {
		return pos.m_121878_();
	}

	// The blocks set in this level (packed position to state), for the launcher's state listing.
	public Map<BlockPos, BlockState> setBlocks() {
		Map<BlockPos, BlockState> out = new LinkedHashMap<>();
		blocks.forEach((l, state) -> out.put(new BlockPos((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38)), state));
		return out;
	}

	private static boolean outsideBuildHeight(BlockPos pos) {
		return pos.m_123342_() < MIN_Y || pos.m_123342_() >= MAX_Y;
	}

	public boolean m_151570_(BlockPos pos) { // isOutsideBuildHeight
		return outsideBuildHeight(pos);
	}

	// getBlockState
	@Override
	public BlockState m_8055_(BlockPos pos) {
		BlockState state = blocks.get(key(pos));
		if (state != null)
			return state;
		// Outside the build height this gives plain air; the game gives void air.
		return pos.m_123342_() <= floorY && !outsideBuildHeight(pos) ? Blocks.f_50069_.m_49966_() : Blocks.f_50016_.m_49966_();
	}

	// getFluidState
	public FluidState m_6425_(BlockPos pos) {
		return m_8055_(pos).m_60819_();
	}

	// isEmptyBlock
	public boolean m_46859_(BlockPos pos) {
		return m_8055_(pos).m_60795_();
	}

	// setBlock: false when nothing changed or outside the build height. A block entity stays while
	// the block stays the same; a new block that has one gets a fresh one.
	@Override
	public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
		if (outsideBuildHeight(pos))
			return false;
		BlockState old = m_8055_(pos);
		if (old == state)
			return false;
		long k = key(pos);
		blocks.put(k, state);
		if (old.m_60734_() != state.m_60734_()) {
			blockEntities.remove(k);
			BlockEntity created = state.m_60734_().m_142194_(pos.m_7949_(), state);
			if (created != null) {
				created.m_142339_(this);
				blockEntities.put(k, created);
			}
		}
		// the neighbours' shapes follow the change (not with flag 16); one that can't stay breaks
		if ((flags & 16) == 0)
			for (Direction d : Direction.values()) {
				BlockPos n = pos.m_121945_(d);
				BlockState was = m_8055_(n), shaped = was.m_60734_().m_7417_(was, d.m_122424_(), state, this, n, pos);
				if (shaped != was && shaped.m_60795_())
					m_46961_(n, true);
				else if (shaped != was)
					m_7731_(n, shaped, flags & -34);
			}
		return true;
	}

	// removeBlock: the block becomes the fluid it held, or air
	@Override
	public boolean m_7471_(BlockPos pos, boolean isMoving) {
		// isMoving is ignored here; the game adds flag 64 when it is set.
		return m_7731_(pos, leftBehind(m_8055_(pos)), 3);
	}

	// destroyBlock: breaks the block with its effect (none for fire); the game's loot tables are
	// not present, so nothing drops
	@Override
	public boolean m_46961_(BlockPos pos, boolean dropBlock) {
		BlockState state = m_8055_(pos);
		if (state.m_60795_())
			return false;
		if (!(state.m_60734_() instanceof BaseFireBlock))
			m_46796_(2001, pos, 0);
		return m_7731_(pos, leftBehind(state), 3);
	}

	// what a block leaves when it goes: a liquid stays, a waterlogged block leaves water
	private static BlockState leftBehind(BlockState state) {
		if (state.m_60734_() instanceof LiquidBlock)
			return state;
		if (state.m_61138_(BlockStateProperties.f_61362_) && state.m_61143_(BlockStateProperties.f_61362_))
			return Blocks.f_49990_.m_49966_();
		return Blocks.f_50016_.m_49966_();
	}

	// getBlockEntity
	@Override
	public BlockEntity m_7702_(BlockPos pos) {
		return blockEntities.get(key(pos));
	}

	// removeBlockEntity
	public void m_46747_(BlockPos pos) {
		blockEntities.remove(key(pos));
	}

	// hasChunk: the world has no edge, every chunk is there
	public boolean m_7232_(int chunkX, int chunkZ) {
		return true;
	}

	// getChunk
	public LevelChunk m_6325_(int chunkX, int chunkZ) {
		return new LevelChunk(this, chunkX, chunkZ);
	}

	// the block entities of one chunk, by position
	public Map<BlockPos, BlockEntity> blockEntitiesIn(int chunkX, int chunkZ) {
		Map<BlockPos, BlockEntity> found = new LinkedHashMap<>();
		for (BlockEntity be : blockEntities.values()) {
			BlockPos p = be.m_58899_();
			if (p.m_123341_() >> 4 == chunkX && p.m_123343_() >> 4 == chunkZ)
				found.put(p, be);
		}
		return found;
	}

	// scheduleTick: the block ticks after the delay if it is still there
	@Override
	public void m_186460_(BlockPos pos, Block block, int delay) {
		scheduledTicks.add(new ScheduledTick(pos.m_7949_(), block, gameTime + delay));
	}

	// clip: walks the blocks the segment passes through and stops at the first one the context
	// counts (every block is taken as a full cube)
	public BlockHitResult m_45547_(ClipContext ctx) {
		Vec3 from = ctx.m_45702_();
		Vec3 to = ctx.m_45693_();
		double dx = to.f_82479_ - from.f_82479_, dy = to.f_82480_ - from.f_82480_, dz = to.f_82481_ - from.f_82481_;
		int x = (int) Math.floor(from.f_82479_), y = (int) Math.floor(from.f_82480_), z = (int) Math.floor(from.f_82481_);
		int endX = (int) Math.floor(to.f_82479_), endY = (int) Math.floor(to.f_82480_), endZ = (int) Math.floor(to.f_82481_);
		int stepX = (int) Math.signum(dx), stepY = (int) Math.signum(dy), stepZ = (int) Math.signum(dz);
		double tDeltaX = stepX == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dx);
		double tDeltaY = stepY == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dy);
		double tDeltaZ = stepZ == 0 ? Double.MAX_VALUE : Math.abs(1.0 / dz);
		double tMaxX = stepX == 0 ? Double.MAX_VALUE : tDeltaX * (stepX > 0 ? x + 1 - from.f_82479_ : from.f_82479_ - x);
		double tMaxY = stepY == 0 ? Double.MAX_VALUE : tDeltaY * (stepY > 0 ? y + 1 - from.f_82480_ : from.f_82480_ - y);
		double tMaxZ = stepZ == 0 ? Double.MAX_VALUE : tDeltaZ * (stepZ > 0 ? z + 1 - from.f_82481_ : from.f_82481_ - z);
		double t = 0.0;
		Direction face = null;
		while (true) {
			BlockPos pos = new BlockPos(x, y, z);
			if (ctx.stopsAt(m_8055_(pos))) {
				if (face == null)
					return new BlockHitResult(from, Direction.UP, pos, true);
				return new BlockHitResult(new Vec3(from.f_82479_ + dx * t, from.f_82480_ + dy * t, from.f_82481_ + dz * t), face, pos, false);
			}
			if (x == endX && y == endY && z == endZ)
				break;
			if (tMaxX <= tMaxY && tMaxX <= tMaxZ) {
				t = tMaxX;
				tMaxX += tDeltaX;
				x += stepX;
				face = stepX > 0 ? Direction.WEST : Direction.EAST;
			} else if (tMaxY <= tMaxZ) {
				t = tMaxY;
				tMaxY += tDeltaY;
				y += stepY;
				face = stepY > 0 ? Direction.DOWN : Direction.UP;
			} else {
				t = tMaxZ;
				tMaxZ += tDeltaZ;
				z += stepZ;
				face = stepZ > 0 ? Direction.NORTH : Direction.SOUTH;
			}
			if (t > 1.0)
				break;
		}
		Vec3 d = to.m_82546_(from);
		return BlockHitResult.m_82426_(to, dominant(d.f_82479_, d.f_82480_, d.f_82481_), new BlockPos(to));
	}

	private static Direction dominant(double x, double y, double z) {
		double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
		if (ax >= ay && ax >= az)
			return x > 0 ? Direction.EAST : Direction.WEST;
		if (ay >= az)
			return y > 0 ? Direction.UP : Direction.DOWN;
		return z > 0 ? Direction.SOUTH : Direction.NORTH;
	}

	// ---- explosions ----

	// explode
	public Explosion m_46511_(Entity source, double x, double y, double z, float radius, Explosion.BlockInteraction interaction) {
		return m_46518_(source, x, y, z, radius, false, interaction);
	}

	// explode(..., fire, interaction): Forge's ExplosionEvent.Start may cancel it before anything
	// happens
	public Explosion m_46518_(Entity source, double x, double y, double z, float radius, boolean fire, Explosion.BlockInteraction interaction) {
		Explosion explosion = new Explosion(this, source, x, y, z, radius, fire, interaction);
		if (MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(this, explosion)))
			return explosion;
		explosion.m_46061_();
		explosion.m_46075_(f_46443_);
		return explosion;
	}

	// ---- entities ----

	// addFreshEntity: Forge's EntityJoinLevelEvent may cancel the join
	@Override
	public boolean m_7967_(Entity entity) {
		if (entity.m_213877_() || entities.contains(entity))
			return false;
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this)))
			return false;
		entities.add(entity);
		return true;
	}

	// getEntity(id)
	public Entity m_6815_(int id) {
		for (Entity e : entities)
			if (e.m_19879_() == id && !e.m_213877_())
				return e;
		return null;
	}

	// the entities in the level, removed ones included until the end of the tick
	public List<Entity> entityList() {
		return entities;
	}

	// getEntities(except, box)
	@Override
	public List<Entity> m_45933_(Entity except, AABB box) {
		return m_6443_(Entity.class, box, e -> e != except);
	}

	// getEntitiesOfClass(class, box, predicate)
	@Override
	public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
		List<T> found = new ArrayList<>();
		for (Entity e : new ArrayList<>(entities))
			if (type.isInstance(e) && !e.m_213877_() && e.m_20191_().m_82381_(box) && predicate.test(type.cast(e)))
				found.add(type.cast(e));
		return found;
	}

	// getEntitiesOfClass(class, box)
	@Override
	public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
		return m_6443_(type, box, e -> !e.m_5833_());
	}

	// players
	public List<? extends Player> m_6907_() {
		List<Player> players = new ArrayList<>();
		for (Entity e : entities)
			if (e instanceof Player p && !p.m_213877_())
				players.add(p);
		return players;
	}

	// getPlayerByUUID
	public Player m_46003_(UUID uuid) {
		for (Player p : m_6907_())
			if (p.m_20148_().equals(uuid))
				return p;
		return null;
	}

	// One game tick of the level's own: time, due block ticks, then every entity but the players
	// (the server ticks those itself, see ServerLevel). Removed entities leave at the end.
	public void tickEntities() {
		gameTime++;
		runScheduledTicks();
		for (Entity e : new ArrayList<>(entities))
			if (!(e instanceof Player) && !e.m_213877_()) {
				e.m_146867_(); // setOldPosAndRot
				e.f_19797_++; // tickCount
				e.m_8119_();
			}
	}

	// removed entities leave the level, each with Forge's EntityLeaveLevelEvent
	public void removeRemovedEntities() {
		for (Entity e : new ArrayList<>(entities))
			if (e.m_213877_() && entities.remove(e))
				MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(e, this));
	}

	private void runScheduledTicks() {
		List<ScheduledTick> due = new ArrayList<>();
		for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext();) {
			ScheduledTick t = it.next();
			if (t.due <= gameTime) {
				due.add(t);
				it.remove();
			}
		}
		for (ScheduledTick t : due) {
			BlockState state = m_8055_(t.pos);
			if (state.m_60734_() == t.block && this instanceof ServerLevel server)
				t.block.m_213897_(state, server, t.pos, f_46441_);
		}
	}

	private record ScheduledTick(BlockPos pos, Block block, long due) {
	}

	// ---- what only the client shows: one log line each ----

	private static String num(double d) {
		return String.valueOf(d);
	}

	// whether a sound the server plays for everyone but the given player reaches anyone; on the
	// client it plays when the player is the one the client holds
	private boolean heard(Player except) {
		// On the client this plays for any non-null player, while the game plays it only when the
		// player is the one the client holds.
		if (f_46443_)
			return except != null;
		// Any other player counts here, at any distance; the game reaches only players within the
		// sound's range.
		for (Player p : m_6907_())
			if (p != except)
				return true;
		return false;
	}

	// playSound(player, x, y, z, ...)
	public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		if (heard(player))
			GameLog.log("sound " + sound.m_11660_() + " at " + num(x) + " " + num(y) + " " + num(z));
	}

	// playSound(player, pos, ...)
	public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		if (heard(player))
			GameLog.log("sound " + sound.m_11660_() + " at " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_());
	}

	// playLocalSound: only the client plays it
	public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
		if (f_46443_)
			GameLog.log("sound " + sound.m_11660_() + " at " + num(x) + " " + num(y) + " " + num(z));
	}

	// addParticle: only the client shows it
	public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
		if (f_46443_)
			GameLog.log("particles " + particle.m_5942_() + " x1 at " + num(x) + " " + num(y) + " " + num(z));
	}

	// levelEvent: a sound and/or particle effect by number (2001 a block breaking, 1016 a ghast
	// shooting ...)
	public void m_46796_(int type, BlockPos pos, int data) {
		m_5898_(null, type, pos, data);
	}

	// levelEvent(player, ...): the server sends it to everyone but the player; the client shows it
	public void m_5898_(Player player, int type, BlockPos pos, int data) {
		if (f_46443_ || heard(player))
			GameLog.log("levelEvent " + type + " at " + pos.m_123341_() + " " + pos.m_123342_() + " " + pos.m_123343_() + " data " + data);
	}
}
