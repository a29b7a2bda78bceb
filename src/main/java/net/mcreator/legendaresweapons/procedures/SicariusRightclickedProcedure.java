/*
 * Marks up to fifteen mobs near a point as one chain group, storing the group data in each mob's
 * persistent data and drawing particle lines between them. When a marked mob is hurt,
 * onEntityDamaged queues a ChainAnimation for each other group member that is still valid. On each
 * level tick, every animation moves a particle trail from the hurt mob to its target and then
 * deals the same damage amount. Every VISUALIZATION_INTERVAL ticks, the groups near players are
 * redrawn and stale marks are removed. All state is static and shared: the animation map, the tick
 * counter and the relaying flag. execute must mark mobs first, or the hurt handler exits early.
 */
package net.mcreator.legendaresweapons.procedures;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Forge registers the static onEntityDamaged and onLevelTick handlers through this annotation, so
 * the class is never instantiated and all its state lives in static fields.
 */
@Mod.EventBusSubscriber
public class SicariusRightclickedProcedure {

	/**
	 * Half-width of every search box; the squared form below, 576, is compared against squared
	 * distances so no square root is needed per check.
	 */
	private static final double MAX_RANGE = 24.0;
	private static final double MAX_RANGE_SQ = 24.0 * 24.0; 

	private static final int VISUALIZATION_INTERVAL = 10; // Cập nhật mỗi 10 tick
	private static final int MAX_CHAIN_TARGETS = 15; // Số lượng mục tiêu tối đa
	/**
	 * Keys have the form hurtId_targetId_millis; tick removes each entry once its animation
	 * reports finished.
	 */
	private static Map<String, ChainAnimation> activeAnimations = new HashMap<>();
	/**
	 * Incremented by every tick call that receives a ServerLevel, whichever level it is, and reset
	 * to zero each time it reaches VISUALIZATION_INTERVAL.
	 */
	private static int tickCounter = 0; // Bộ đếm tick riêng
	// Set while a chained hit lands, so that hit is not passed along the chain again.
	private static boolean relaying = false;

	/**
	 * x, y, z is the centre of the search and is stored as the chain origin; a null entity or
	 * world does nothing.
	 */
	public static void execute(Level world, double x, double y, double z, Entity entity) {
		if (entity == null || world == null)
			return;

		// This call is made before the mob search, so a player still gets it even when no mob is
		// found and the method returns early.
		if (entity instanceof Player player) {
			player.m_36335_().m_41524_(LegendaresweaponsModItems.SICARIUS.get(), 2400);
		}
		// The box is a cube of side 48 centred on the point; the filter trims it to a sphere of
		// radius 24 and leaves out the user.
		List<Mob> nearbyMobs = world.m_6443_(Mob.class, new AABB(x - MAX_RANGE, y - MAX_RANGE, z - MAX_RANGE, x + MAX_RANGE, y + MAX_RANGE, z + MAX_RANGE),
				e -> e != entity && e.m_6084_() // Sử dụng m_6084_() để kiểm tra còn sống
				&& e.m_20275_(x, y, z) <= MAX_RANGE_SQ);
		if (nearbyMobs.isEmpty())
			return;
		// Both branches sort nearest first; with more than fifteen mobs only the fifteen nearest
		// are kept, so 20 found mobs become 15.
		if (nearbyMobs.size() > MAX_CHAIN_TARGETS) {
			nearbyMobs.sort(Comparator.comparingDouble(e -> e.m_20275_(x, y, z)));
			nearbyMobs = nearbyMobs.subList(0, MAX_CHAIN_TARGETS);
		} else {
			nearbyMobs.sort(Comparator.comparingDouble(e -> e.m_20275_(x, y, z)));
		}
		// Every mob marked in this call shares this id, which is how visualizeChains regroups them
		// later.
		String groupId = "chain_" + System.currentTimeMillis();
		// Builds a comma list with a trailing comma, such as "12,40,7,"; executeEntityHurt splits
		// it and skips blank pieces.
		StringBuilder allIds = new StringBuilder();
		for (Mob mob : nearbyMobs) {
			allIds.append(mob.m_19879_()).append(",");
		}
		String allIdsStr = allIds.toString();
		for (Mob mob : nearbyMobs) {
			// Each mob gets the same six keys. The expiry is the m_46467_() value plus 300, and
			// the origin is stored so later range checks measure from the cast point rather than
			// from a mob.
			mob.getPersistentData().m_128359_("ChainGroupId", groupId);
			mob.getPersistentData().m_128356_("ChainExpireTime", world.m_46467_() + 300);
			mob.getPersistentData().m_128359_("ChainAllTargets", allIdsStr);
			mob.getPersistentData().m_128347_("ChainOriginX", x);
			mob.getPersistentData().m_128347_("ChainOriginY", y);
			mob.getPersistentData().m_128347_("ChainOriginZ", z);
		}
		if (world instanceof ServerLevel serverLevel) {
			drawConnectionLines(serverLevel, nearbyMobs);
		}
		world.m_6263_(null, x, y, z, SoundEvents.f_12089_, SoundSource.PLAYERS, 1, (float) 1.5);
	}

	/**
	 * Visits each unordered pair once (j starts at i + 1) and skips pairs more than 24 apart.
	 * Particle count is max(5, (int)(d * 1.5)): d = 10 gives 15 and d = 2 gives 5. progress runs
	 * from 0 to (n-1)/n, so the last particle stops short of the second mob.
	 */
	private static void drawConnectionLines(ServerLevel serverLevel, List<Mob> mobs) {
		for (int i = 0; i < mobs.size(); i++) {
			Entity mob1 = mobs.get(i);
			for (int j = i + 1; j < mobs.size(); j++) {
				Entity mob2 = mobs.get(j);
				double distSq = mob1.m_20280_(mob2);
				if (distSq > MAX_RANGE_SQ)
					continue;
				double distance = Math.sqrt(distSq);
				// Lines run between points lifted by half of m_20206_() above each mob's position.
				Vec3 pos1 = mob1.m_20182_().m_82520_(0, mob1.m_20206_() / 2.0f, 0);
				Vec3 pos2 = mob2.m_20182_().m_82520_(0, mob2.m_20206_() / 2.0f, 0);
				Vec3 direction = pos2.m_82546_(pos1);
				int particles = Math.max(5, (int) (distance * 1.5));
				for (int p = 0; p < particles; p++) {
					double progress = (double) p / particles;
					Vec3 particlePos = pos1.m_82549_(direction.m_82490_(progress));
					serverLevel.m_8767_(ParticleTypes.f_175830_, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, 1, 0.1, 0.1, 0.1, 0.01);
				}
			}
		}
	}

	@SubscribeEvent
	public static void onEntityDamaged(LivingHurtEvent event) {
		// Passes the hurt entity, the source's m_7639_() entity (which may be null) and the amount
		// through unchanged; the event itself is not altered.
		Entity entity = event.getEntity();
		Entity sourceentity = event.getSource().m_7639_();
		Level world = entity.f_19853_;
		float damage = event.getAmount();
		executeEntityHurt(world, entity, sourceentity, damage);
	}

	@SubscribeEvent
	public static void onLevelTick(TickEvent.LevelTickEvent event) {
		// The END-phase check makes tick run once per level per server tick, not twice.
		if (event.phase == TickEvent.Phase.END) {
			tick(event.level);
		}
	}

	/**
	 * The relaying check comes first, so hits dealt by an animation end here. Client levels and
	 * unmarked entities are ignored, and an expired mark is cleared at the first hit after expiry.
	 */
	public static void executeEntityHurt(Level world, Entity entity, Entity sourceentity, float damage) {
		if (entity == null || world == null || relaying)
			return;
		if (!(world instanceof ServerLevel serverLevel))
			return;
		if (!entity.getPersistentData().m_128441_("ChainGroupId"))
			return;
		long expireTime = entity.getPersistentData().m_128454_("ChainExpireTime");
		if (world.m_46467_() > expireTime) {
			cleanupChainData(entity);
			return;
		}
		String allTargetsStr = entity.getPersistentData().m_128461_("ChainAllTargets");
		if (allTargetsStr.isEmpty())
			return;
		String[] targetIds = allTargetsStr.split(",");
		List<Entity> validTargets = new ArrayList<>();
		double originX = entity.getPersistentData().m_128459_("ChainOriginX");
		double originY = entity.getPersistentData().m_128459_("ChainOriginY");
		double originZ = entity.getPersistentData().m_128459_("ChainOriginZ");
		// Pieces that are not numbers are skipped silently. The hurt mob itself is skipped, as is
		// any target more than 24 from the stored origin: with origin (0,64,0), a target at
		// (20,64,15) gives 400+225=625 > 576 and is dropped.
		for (String idStr : targetIds) {
			if (idStr.trim().isEmpty())
				continue;
			try {
				int id = Integer.parseInt(idStr.trim());
				Entity target = world.m_6815_(id);
				if (target != null && target.m_6084_() && target != entity) { // Sử dụng m_6084_()
					double dx = target.m_20185_() - originX;
					double dy = target.m_20186_() - originY;
					double dz = target.m_20189_() - originZ;
					double distSq = dx * dx + dy * dy + dz * dz;
					if (distSq <= MAX_RANGE_SQ) {
						validTargets.add(target);
					}
				}
			} catch (NumberFormatException ignored) {
			}
		}
		if (validTargets.isEmpty())
			return;
		// The damage amount is captured now and applied only when the animation ends, with no
		// check of the attacker at that time.
		for (Entity target : validTargets) {
			String animId = entity.m_19879_() + "_" + target.m_19879_() + "_" + System.currentTimeMillis();
			ChainAnimation anim = new ChainAnimation(serverLevel, entity, target, sourceentity, damage);
			activeAnimations.put(animId, anim);
		}
	}

	/**
	 * Iterates over a copy of the entries and removes finished keys afterwards, so the map is
	 * never changed during iteration.
	 */
	public static void tick(Level world) {
		if (!(world instanceof ServerLevel serverLevel))
			return;
		List<String> toRemove = new ArrayList<>();
		List<Map.Entry<String, ChainAnimation>> entries = new ArrayList<>(activeAnimations.entrySet());
		for (Map.Entry<String, ChainAnimation> entry : entries) {
			ChainAnimation anim = entry.getValue();
			// Animations are held in one static map and ticked on every level's END phase; each
			// advances only on its own level's, so once per server tick.
			if (anim.world != serverLevel)
				continue;
			anim.tick(serverLevel);
			if (anim.isFinished()) {
				toRemove.add(entry.getKey());
			}
		}
		for (String key : toRemove) {
			activeAnimations.remove(key);
		}
		tickCounter++;
		if (tickCounter >= VISUALIZATION_INTERVAL) {
			tickCounter = 0;
			visualizeChains(serverLevel);
		}
	}

	/**
	 * Collects marked mobs in a 48-wide box around each player. It clears the marks of any mob
	 * that has expired or drifted more than 24 from its origin, so those mobs stop relaying too,
	 * and buckets the rest by ChainGroupId.
	 */
	private static void visualizeChains(ServerLevel world) {
		Map<String, List<Mob>> groups = new HashMap<>();
		List<ServerPlayer> players = world.m_6907_();
		for (ServerPlayer player : players) {
			double px = player.m_20185_();
			double py = player.m_20186_();
			double pz = player.m_20189_();
			List<Mob> nearbyMobs = world.m_6443_(Mob.class, new AABB(px - MAX_RANGE, py - MAX_RANGE, pz - MAX_RANGE, px + MAX_RANGE, py + MAX_RANGE, pz + MAX_RANGE),
					mob -> mob.getPersistentData().m_128441_("ChainGroupId"));
			for (Mob mob : nearbyMobs) {
				long expireTime = mob.getPersistentData().m_128454_("ChainExpireTime");
				if (world.m_46467_() > expireTime) {
					cleanupChainData(mob);
					continue;
				}
				double originX = mob.getPersistentData().m_128459_("ChainOriginX");
				double originY = mob.getPersistentData().m_128459_("ChainOriginY");
				double originZ = mob.getPersistentData().m_128459_("ChainOriginZ");
				double dx = mob.m_20185_() - originX;
				double dy = mob.m_20186_() - originY;
				double dz = mob.m_20189_() - originZ;
				double distSq = dx * dx + dy * dy + dz * dz;
				if (distSq > MAX_RANGE_SQ) {
					cleanupChainData(mob);
					continue;
				}
				String groupId = mob.getPersistentData().m_128461_("ChainGroupId");
				groups.computeIfAbsent(groupId, k -> new ArrayList<>()).add(mob);
			}
		}
		// Groups under two mobs have no pairs to draw. Lines here are sparser than at cast time:
		// max(3, (int)(d * 0.8)), so d = 10 gives 8 particles.
		for (List<Mob> group : groups.values()) {
			if (group.size() < 2)
				continue;
			for (int i = 0; i < group.size(); i++) {
				Entity mob1 = group.get(i);
				for (int j = i + 1; j < group.size(); j++) {
					Entity mob2 = group.get(j);
					double distSq = mob1.m_20280_(mob2);
					if (distSq > MAX_RANGE_SQ)
						continue;
					Vec3 pos1 = mob1.m_20182_().m_82520_(0, mob1.m_20206_() / 2.0f, 0);
					Vec3 pos2 = mob2.m_20182_().m_82520_(0, mob2.m_20206_() / 2.0f, 0);
					double distance = Math.sqrt(distSq);
					Vec3 direction = pos2.m_82546_(pos1);
					int particles = Math.max(3, (int) (distance * 0.8));
					for (int p = 0; p < particles; p++) {
						double progress = (double) p / particles;
						Vec3 particlePos = pos1.m_82549_(direction.m_82490_(progress));
						world.m_8767_(ParticleTypes.f_175830_, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, 1, 0.05, 0.05, 0.05, 0);
					}
				}
			}
		}
	}

	/**
	 * Removes all six keys; with ChainGroupId gone, the mob is neither relayed by
	 * executeEntityHurt nor drawn.
	 */
	private static void cleanupChainData(Entity entity) {
		entity.getPersistentData().m_128473_("ChainGroupId");
		entity.getPersistentData().m_128473_("ChainExpireTime");
		entity.getPersistentData().m_128473_("ChainAllTargets");
		entity.getPersistentData().m_128473_("ChainOriginX");
		entity.getPersistentData().m_128473_("ChainOriginY");
		entity.getPersistentData().m_128473_("ChainOriginZ");
	}

	/**
	 * Positions are fixed when the animation is created, so the trail follows the path between
	 * where the two entities stood then, even if they move.
	 */
	private static class ChainAnimation {
		private Entity source;
		private Entity target;
		private Entity damageSource;
		private float damage;
		private int tickCounter = 0;
		private int maxTicks;
		private Vec3 startPos;
		private Vec3 endPos;
		private Vec3 direction;
		private double distance;
		private boolean finished = false;
		private ServerLevel world;

		public ChainAnimation(ServerLevel world, Entity source, Entity target, Entity damageSource, float damage) {
			this.world = world;
			this.source = source;
			this.target = target;
			this.damageSource = damageSource;
			this.damage = damage;
			this.distance = source.m_20270_(target);
			// Duration equals the cast-time particle formula: d = 8 gives 12 ticks, and d = 3
			// gives the minimum of 5.
			this.maxTicks = Math.max(5, (int) (distance * 1.5));
			this.startPos = source.m_20182_().m_82520_(0, source.m_20206_() / 2.0f, 0);
			this.endPos = target.m_20182_().m_82520_(0, target.m_20206_() / 2.0f, 0);
			// direction is normalised so that distance * progress gives the exact offset along the
			// path.
			this.direction = endPos.m_82546_(startPos).m_82541_();
		}

		public void tick(ServerLevel serverLevel) {
			if (finished)
				return;
			tickCounter++;
			// Step k places particles at fraction k / maxTicks, so the first is one step past the
			// start and the last lands on endPos.
			if (tickCounter <= maxTicks) {
				double progress = (double) tickCounter / maxTicks;
				Vec3 currentPos = startPos.m_82549_(direction.m_82490_(distance * progress));
				serverLevel.m_8767_(ParticleTypes.f_175830_, currentPos.f_82479_, currentPos.f_82480_, currentPos.f_82481_, 2, 0.1, 0.1, 0.1, 0.05);
				serverLevel.m_8767_(ParticleTypes.f_123745_, currentPos.f_82479_, currentPos.f_82480_, currentPos.f_82481_, 1, 0.05, 0.05, 0.05, 0.01);
			}
			// finished is set before the damage is dealt, so the hit happens once even if tick is
			// called again.
			if (tickCounter >= maxTicks && !finished) {
				finished = true;
				if (target != null && target.m_6084_() && target instanceof LivingEntity) { // Sử dụng m_6084_()
					DamageSource damageSourceObj;
					// A living attacker gives a source built by m_19370_ from it; otherwise the
					// fixed f_19319_ source is used.
					if (damageSource instanceof LivingEntity livingSource) {
						damageSourceObj = DamageSource.m_19370_(livingSource);
					} else {
						damageSourceObj = DamageSource.f_19319_;
					}
					// Each chained target takes the damage the marked mob just took; this hit
					// fires LivingHurtEvent again, which is not passed on, so it does not bounce
					// back along the chain.
					relaying = true;
					target.m_6469_(damageSourceObj, damage);
					relaying = false;
					serverLevel.m_8767_(ParticleTypes.f_175830_, target.m_20185_(), target.m_20186_() + target.m_20206_() / 2.0f, target.m_20189_(), 20, 0.3, 0.3, 0.3, 0.1);
					serverLevel.m_6263_(null, target.m_20185_(), target.m_20186_(), target.m_20189_(), SoundEvents.f_12089_, SoundSource.HOSTILE, 0.5f, 2.0f);
				}
			}
		}

		/**
		 * Read by the outer tick to decide which map entries to drop.
		 */
		public boolean isFinished() {
			return finished;
		}
	}
}
