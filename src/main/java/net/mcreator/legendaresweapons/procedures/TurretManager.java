/*
 * Keeps a static registry of player-placed turrets keyed by block coordinates and drives them from
 * the server level tick: every 40 ticks each turret in the ticking dimension fires arrows,
 * fireballs or support potions at nearby targets and spends one ammo per action. A turret is
 * dropped from the registry when its blocks vanish, when it runs dry, when its owner logs out or
 * when one of its two blocks is broken, and the last three also remove the blocks. Placement code
 * is expected to call canPlaceTurret or destroyOldestPlayerTurret before
 * registerTurretImmediately, and applySynergyBonus afterwards.
 */
package net.mcreator.legendaresweapons.procedures;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class TurretManager {

	// TURRET DATA

	private static final Map<String, TurretData> activeTurrets = new HashMap<>();
	private static final int MAX_TURRETS_PER_PLAYER = 3;

	/**
	 * Mutable per-turret state; instances are shared through the map and changed in place by
	 * ticks, synergy bonuses and support cooldowns.
	 */
	private static class TurretData {

		BlockPos pos;
		int type;
		int ammo;
		int maxAmmo;
		/**
		 * Counts ticks in which this turret's dimension ticked with the turret present, so it
		 * serves both as age and as the 40-tick action clock.
		 */
		int ticksAlive;

		UUID ownerUUID;
		/**
		 * String form of the level's dimension key, compared against each ServerLevel's key to
		 * find where the turret's blocks live.
		 */
		String dimensionKey;

		/**
		 * Value of ticksAlive at the last successful support action; starting at 0 makes the first
		 * cast wait for the cooldown as well.
		 */
		int lastSupportCast;

		TurretData(BlockPos pos, int type, int maxAmmo, UUID ownerUUID, String dimensionKey) {
			this.pos = pos;
			this.type = type;
			this.ammo = maxAmmo;
			this.maxAmmo = maxAmmo;
			this.ticksAlive = 0;
			this.ownerUUID = ownerUUID;
			this.dimensionKey = dimensionKey;
			this.lastSupportCast = 0;
		}
	}

	// PUBLIC API

	public static int countPlayerTurrets(UUID playerUUID) {
		int count = 0;

		for (TurretData turret : activeTurrets.values()) {
			if (turret.ownerUUID != null && turret.ownerUUID.equals(playerUUID))
				count++;
		}

		return count;
	}

	public static boolean canPlaceTurret(UUID playerUUID) {
		// With a limit of 3, a player owning 2 turrets may place one more and a player owning 3
		// may not.
		return countPlayerTurrets(playerUUID) < MAX_TURRETS_PER_PLAYER;
	}

	public static void destroyOldestPlayerTurret(UUID playerUUID, Level level) {
		TurretData oldest = null;
		String oldestKey = null;

		for (Map.Entry<String, TurretData> entry : activeTurrets.entrySet()) {

			TurretData turret = entry.getValue();

			if (turret.ownerUUID != null && turret.ownerUUID.equals(playerUUID)) {
				// Oldest means the highest ticksAlive; on a tie the first entry met in HashMap
				// iteration order wins.
				if (oldest == null || turret.ticksAlive > oldest.ticksAlive) {
					oldest = turret;
					oldestKey = entry.getKey();
				}
			}
		}

		// The blocks are destroyed before the map entry is dropped, using the turret's stored
		// position in the turret's own dimension, which need not be the caller's.
		if (oldest != null && oldestKey != null) {
			for (ServerLevel serverLevel : level.m_7654_().m_129785_()) {
				if (serverLevel.m_46472_().m_135782_().toString().equals(oldest.dimensionKey))
					destroyTurret(serverLevel, oldest);
			}
			activeTurrets.remove(oldestKey);
		}
	}

	public static void registerTurretImmediately(BlockPos pos, int type, int maxAmmo, UUID ownerUUID, Level level) {

		String key = posToString(pos);
		// Stored so later ticks and removals can match the turret to its own dimension.
		String dimensionKey = level.m_46472_().m_135782_().toString();

		// Ammo starts full, and an existing entry at the same coordinates is overwritten.
		activeTurrets.put(key, new TurretData(pos, type, maxAmmo, ownerUUID, dimensionKey));
	}

	public static void removeTurret(BlockPos pos) {
		activeTurrets.remove(posToString(pos));
	}

	/**
	 * Every turret, of any owner and any dimension, whose block lies within range of the new
	 * position gains 5 ammo capped at 20, and its maximum becomes 20; e.g. ammo 10 of 10 becomes
	 * 15 of 20, and 17 becomes 20. The new turret itself qualifies if already registered.
	 */
	public static void applySynergyBonus(BlockPos newTurretPos, int range) {

		for (TurretData turret : activeTurrets.values()) {

			// Square root of the squared block distance, giving a straight-line distance in
			// blocks.
			double distance = Math.sqrt(turret.pos.m_123331_(newTurretPos));

			if (distance <= range && turret.ammo < 20) {
				turret.ammo = Math.min(turret.ammo + 5, 20);
				turret.maxAmmo = 20;
			}
		}
	}

	public static Set<String> getActiveTurretKeys() {
		// Returns the map's live key view, so later registrations and removals show through it.
		return activeTurrets.keySet();
	}

	public static BlockPos getTurretPos(String key) {
		TurretData data = activeTurrets.get(key);
		return data != null ? data.pos : null;
	}

	public static void checkTurretStatus(BlockPos pos, Player player) {

		String key = posToString(pos);
		TurretData turret = activeTurrets.get(key);

		if (turret == null) {
			player.m_5661_(Component.m_237113_("§cThis turret is not active!"), false);
			return;
		}

		String typeName = switch (turret.type) {
		case 0 -> "§eArrows";
		case 1 -> "§cFireball";
		case 2 -> "§bSupport";
		default -> "§7Unknown";
		};

		player.m_5661_(Component.m_237113_("§6TURRET STATUS\n" + "§7Type: " + typeName + "\n" + "§7Ammo: §f" + turret.ammo + "§7/§f" + turret.maxAmmo + "\n"
				+ "§7Active time: §f" + (turret.ticksAlive / 20) + "s"), false);
	}

	// UTILS

	private static String posToString(BlockPos pos) {
		// The key omits the dimension, which is why every lookup also checks dimensionKey.
		return pos.m_123341_() + "," + pos.m_123342_() + "," + pos.m_123343_();
	}

	/**
	 * A turret counts as present only when the state at its position fails the m_60795_ check and
	 * the block directly below is Blocks.f_50132_.
	 */
	private static boolean isTurretPhysicallyPresent(Level level, TurretData turret) {

		if (level.m_8055_(turret.pos).m_60795_())
			return false;

		BlockPos fencePos = turret.pos.m_7495_();

		if (level.m_8055_(fencePos).m_60734_() != Blocks.f_50132_)
			return false;

		return true;
	}

	// EVENTS

	@SubscribeEvent
	public static void onWorldTick(TickEvent.LevelTickEvent event) {
		Level level = event.level;
		// Runs once per ServerLevel at the end of its tick, so each dimension advances only its
		// own turrets.
		if (event.phase == TickEvent.Phase.END && !level.f_46443_ && level instanceof ServerLevel) {
			tickActiveTurrets(level);
		}
	}

	@SubscribeEvent
	public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {

		Player player = event.getEntity();
		UUID playerUUID = player.m_20148_();

		// Keys are collected and removed after the loop, because removing from a HashMap while
		// iterating over its entries throws ConcurrentModificationException.
		List<String> toRemove = new ArrayList<>();

		// Without a server to search for levels nothing is removed, and the player's turrets stay
		// registered.
		if (player.m_20194_() == null)
			return;

		for (Map.Entry<String, TurretData> entry : activeTurrets.entrySet()) {

			TurretData turret = entry.getValue();

			if (turret.ownerUUID != null && turret.ownerUUID.equals(playerUUID)) {

				for (ServerLevel serverLevel : player.m_20194_().m_129785_()) {
					if (serverLevel.m_46472_().m_135782_().toString().equals(turret.dimensionKey)) {
						// Blocks go without the breaking sound; the break stops the level search
						// since only one level can match.
						destroyTurretSilent(serverLevel, turret);
						break;
					}
				}

				toRemove.add(entry.getKey());
			}
		}

		toRemove.forEach(activeTurrets::remove);
	}

	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		BlockPos pos = event.getPos();
		Level level = (Level) event.getLevel();

		// Handles two cases: the broken block is a turret, or the broken block sits directly below
		// a turret.
		String key = posToString(pos);
		String dimension = level.m_46472_().m_135782_().toString();
		// The break is cancelled and both blocks are removed here instead, so the turret and the
		// block under it go together. Only a turret of the level where the break happens counts.
		if (activeTurrets.containsKey(key) && activeTurrets.get(key).dimensionKey.equals(dimension)) {
			event.setCanceled(true);

			// The entry goes before the blocks so no later tick sees a half-removed turret.
			activeTurrets.remove(key);
			level.m_46961_(pos, false);

			// REMOVE FENCE

			BlockPos fencePos = pos.m_7495_();

			// Unlike the second case below, the lower block is only removed when it is still
			// Blocks.f_50132_.
			if (level.m_8055_(fencePos).m_60734_() == Blocks.f_50132_) {
				level.m_46961_(fencePos, false);
			}
		}

		BlockPos abovePos = pos.m_7494_();
		String aboveKey = posToString(abovePos);

		// Here the broken block itself is removed whatever its type, together with the turret
		// above it.
		if (activeTurrets.containsKey(aboveKey) && activeTurrets.get(aboveKey).dimensionKey.equals(dimension)) {
			event.setCanceled(true);

			level.m_46961_(abovePos, false);
			level.m_46961_(pos, false);

			activeTurrets.remove(aboveKey);
		}
	}

	// TICK LOGIC
	private static void tickActiveTurrets(Level level) {

		List<String> toRemove = new ArrayList<>();

		String currentDimension = level.m_46472_().m_135782_().toString();

		for (Map.Entry<String, TurretData> entry : activeTurrets.entrySet()) {

			TurretData turret = entry.getValue();

			// Turrets of other dimensions are left untouched and do not age during this level's
			// tick.
			if (!turret.dimensionKey.equals(currentDimension))
				continue;

			if (!isTurretPhysicallyPresent(level, turret)) {
				// Missing blocks only unregister the turret; nothing is destroyed because the
				// structure is already gone.
				toRemove.add(entry.getKey());
				continue;
			}

			// EVERY 2 SEC (40 TICK)

			turret.ticksAlive++;

			// Actions happen at ticksAlive 40, 80, 120 and so on; a turret that spends its last
			// ammo at 80 is destroyed at 120.
			if (turret.ticksAlive % 40 == 0) {

				if (turret.ammo <= 0) {
					destroyTurret(level, turret);
					toRemove.add(entry.getKey());
					continue;
				}

				// Support turrets also spend ammo, since any successful action counts as a shot.
				boolean shotFired = performTurretAction(level, turret);

				if (shotFired) {
					turret.ammo--;
					level.m_5594_(null, turret.pos, SoundEvents.f_11798_, SoundSource.BLOCKS, 1.0f, 1.0f);

					// Aggiorna messaggio status
					if (turret.ownerUUID != null) {
						Player owner = level.m_46003_(turret.ownerUUID);
						// Squared distance compared with 64 squared, so only an owner within 64
						// blocks of the turret's centre gets the update.
						if (owner != null && owner.m_20238_(Vec3.m_82512_(turret.pos)) < 64 * 64) {
							showTurretStatus(turret, owner);
						}
					}
				}
			}
		}

		toRemove.forEach(activeTurrets::remove);
	}

	// TURRET CONTROL

	private static void destroyTurret(Level level, TurretData turret) {

		level.m_46961_(turret.pos, false);
		level.m_46961_(turret.pos.m_7495_(), false);

		level.m_5594_(null, turret.pos, SoundEvents.f_11664_, SoundSource.BLOCKS, 0.5f, 1.0f);

	}

	private static void destroyTurretSilent(Level level, TurretData turret) {

		level.m_46961_(turret.pos, false);
		level.m_46961_(turret.pos.m_7495_(), false);

	}

	// TURRET ATTACK SYSTEM

	private static boolean performTurretAction(Level level, TurretData turret) {
		// Unknown types never act, so they keep their ammo and are never destroyed for running
		// dry.
		return switch (turret.type) {
		case 0 -> shootArrow(level, turret.pos);
		case 1 -> shootFireball(level, turret.pos);
		case 2 -> performSupportAction(level, turret);
		default -> false;
		};
	}

	private static boolean shootArrow(Level level, BlockPos pos) {
		// The search area is a 32-block cube around the turret centre, not a sphere.
		LivingEntity target = findNearestHostile(level, pos, 16);

		if (target == null)
			return false;

		Vec3 turretPos = Vec3.m_82512_(pos);
		double distanceToTarget = turretPos.m_82554_(target.m_20182_());

		// NORMAL ATTACK

		if (distanceToTarget < 4.0) {

			Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.3, 0);
			Vec3 direction = targetPos.m_82546_(turretPos).m_82541_();

			// Spawning 1.5 blocks along the aim keeps the arrow outside the turret's own block.
			Vec3 spawnPos = turretPos.m_82549_(direction.m_82490_(1.5));

			Arrow arrow = new Arrow(level, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
			arrow.m_20256_(direction.m_82490_(4.0)); // Velocità alta
			arrow.m_36781_(1.5);
			arrow.m_36762_(true); // Critico
			arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED; // Non raccolta
			level.m_7967_(arrow);
			return true;
		}

		// LONG SHOT

		Vec3 targetVelocity = target.m_20184_();
		// Flight time in ticks at 3.5 blocks per tick; a target 7 blocks away moving 0.2 blocks
		// per tick is led by 0.4 blocks.
		double timeToHit = distanceToTarget / 3.5; // Velocità freccia

		// position after animated movement

		Vec3 predictedPos = target.m_20182_().m_82549_(targetVelocity.m_82490_(timeToHit)).m_82520_(0, target.m_20206_() * 0.4, 0); // Leggermente più alto

		Vec3 direction = predictedPos.m_82546_(turretPos).m_82541_();
		Vec3 spawnPos = turretPos.m_82549_(direction.m_82490_(1.8));

		Arrow arrow = new Arrow(level, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);

		// Calcolo arco balistico

		double horizontalDist = Math.sqrt(Math.pow(predictedPos.f_82479_ - spawnPos.f_82479_, 2) + Math.pow(predictedPos.f_82481_ - spawnPos.f_82481_, 2));
		double heightDiff = predictedPos.f_82480_ - spawnPos.f_82480_;
		double gravity = 0.05;
		double velocity = 3.5;

		// formula balistica per angolazione ottimale

		double angle = Math.atan((velocity * velocity - Math.sqrt(velocity * velocity * velocity * velocity - gravity * (gravity * horizontalDist * horizontalDist + 2 * heightDiff * velocity * velocity))) / (gravity * horizontalDist));

		// NaN means a negative root term, i.e. the target is out of reach at this speed, so the
		// arrow is fired straight along the aim line.
		if (!Double.isNaN(angle)) {

			// The horizontal part of the speed is split along the x and z offsets in proportion to
			// their share of the horizontal distance.
			double vx = Math.cos(angle) * velocity * (predictedPos.f_82479_ - spawnPos.f_82479_) / horizontalDist;
			double vy = Math.sin(angle) * velocity;
			double vz = Math.cos(angle) * velocity * (predictedPos.f_82481_ - spawnPos.f_82481_) / horizontalDist;
			arrow.m_20334_(vx, vy, vz);

		} else {

			arrow.m_20256_(direction.m_82490_(3.5));

		}

		arrow.m_36781_(1.5);
		arrow.m_36762_(true);
		arrow.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
		level.m_7967_(arrow);
		return true;
	}

	private static boolean shootFireball(Level level, BlockPos pos) {
		LivingEntity target = findNearestHostile(level, pos, 16);

		if (target == null)
			return false;

		Vec3 turretPos = Vec3.m_82512_(pos);
		Vec3 direction;
		Vec3 spawnPos;
		Vec3 velocity;

		double distanceToTarget = turretPos.m_82554_(target.m_20182_());

		if (distanceToTarget < 4.0) {
			// Target vicino - sparo diretto verso il bersaglio
			Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.4, 0); // Leggermente più alto
			direction = targetPos.m_82546_(turretPos).m_82541_();
			spawnPos = turretPos.m_82549_(direction.m_82490_(1.5));
			velocity = direction.m_82490_(3.2); // Velocità più alta

		} else {
			// Target lontano - usa predizione movimento
			Vec3 targetVelocity = target.m_20184_();
			// Flight time in ticks at 2.8 blocks per tick, so a target 5.6 blocks away is led by
			// twice its current velocity.
			double timeToHit = distanceToTarget / 2.8; // Tempo stimato di impatto
			Vec3 predictedPos = target.m_20182_().m_82549_(targetVelocity.m_82490_(timeToHit));

			// Aggiungi un po' di altezza per evitare terreno/ostacoli
			predictedPos = predictedPos.m_82520_(0, target.m_20206_() * 0.5, 0);

			direction = predictedPos.m_82546_(turretPos).m_82541_();
			spawnPos = turretPos.m_82549_(direction.m_82490_(1.8));
			velocity = direction.m_82490_(2.8);
		}

		SmallFireball fireball = new SmallFireball(level, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_, velocity.f_82479_, velocity.f_82480_, velocity.f_82481_);

		fireball.m_5602_(null); // Nessun proprietario

		level.m_7967_(fireball);

		// Played in addition to the shot sound that the tick plays for every successful action.
		level.m_5594_(null, pos, SoundEvents.f_11705_, SoundSource.BLOCKS, 1.0f, 1.0f);
		return true;
	}

	/**
	 * Aims straight at the target's mid-height at 1.5 blocks per tick, with no lead or arc
	 * correction.
	 */
	private static void throwPotion(Level level, BlockPos pos, LivingEntity target, Potion potionType) {
		Vec3 turretPos = Vec3.m_82512_(pos);
		Vec3 targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0);
		Vec3 direction = targetPos.m_82546_(turretPos).m_82541_();
		Vec3 spawnPos = turretPos.m_82549_(direction.m_82490_(1.8));

		ThrownPotion potion = new ThrownPotion(level, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
		ItemStack potionStack = PotionUtils.m_43549_(new ItemStack(Items.f_42736_), potionType);
		potion.m_37446_(potionStack);

		potion.m_20256_(direction.m_82490_(1.5));
		level.m_7967_(potion);
	}

	private static boolean performSupportAction(Level level, TurretData turret) {

		BlockPos pos = turret.pos;
		// The cooldown is only checked on 40-tick action points, so the first cast comes at
		// ticksAlive 320 and a cast at 320 allows the next at 640, not 620.
		if (turret.ticksAlive - turret.lastSupportCast < 300)
			return false; // 15 sec cooldown

		// Priorities run in order: a wounded player, then any nearby player, then a hostile; only
		// the first that finds a target acts.
		boolean actionPerformed = false;

		// 1. SEARCH PLAYER WITH LOW HP
		Player lowHpPlayer = findLowHealthPlayer(level, pos, 10);
		if (lowHpPlayer != null) {
			// Give Heal HP to nearby players
			throwPotion(level, pos, lowHpPlayer, Potions.f_43581_); // Heal Potion
			actionPerformed = true;
		}

		// 2. LAUNCH BUFFS AT THE PLAYERS NEAR
		if (!actionPerformed) {
			Player nearbyPlayer = findNearestPlayer(level, pos, 10);
			if (nearbyPlayer != null) {
				// Random buff
				Potion randomBuff = switch (level.f_46441_.m_188503_(5)) {
				case 0 -> Potions.f_43592_;
				case 1 -> Potions.f_43614_;
				case 2 -> Potions.f_43581_;
				case 3 -> Potions.f_43589_;
				case 4 -> Potions.f_43610_;
				default -> Potions.f_43592_;
				};
				throwPotion(level, pos, nearbyPlayer, randomBuff);
				actionPerformed = true;
			}
		}

		// 3. DAMAGE/DEBUFF ON MOBS NEAR
		if (!actionPerformed) {
			LivingEntity hostile = findNearestHostile(level, pos, 16);
			if (hostile != null) {
				throwPotion(level, pos, hostile, Potions.f_43583_); // Harming Potion
				actionPerformed = true;
			}
		}

		if (actionPerformed) {
			// A failed search leaves the cooldown unchanged, so the turret retries on the next
			// action point.
			turret.lastSupportCast = turret.ticksAlive;
		}

		return actionPerformed;
	}

	// SUPPORT METHODS

	private static LivingEntity findNearestHostile(Level level, BlockPos pos, double range) {

		Vec3 center = Vec3.m_82512_(pos);

		AABB searchBox = new AABB(center.f_82479_ - range, center.f_82480_ - range, center.f_82481_ - range, center.f_82479_ + range, center.f_82480_ + range, center.f_82481_ + range);

		List<Mob> allMobs = level.m_45976_(Mob.class, searchBox);

		// CERCA SOLO MONSTER
		LivingEntity closestMonster = null;
		double closestDistance = Double.MAX_VALUE;

		for (Mob mob : allMobs) {

			// Skips mobs that are dead or already removed but still returned by the box query.
			if (mob.m_6084_() && !mob.m_213877_()) {

				// VERIFICA CHE SIA LA CATEGORIA "MONSTER"
				String categoryName = mob.m_6095_().m_20674_().m_21607_();

				// Hostility is decided only by the mob category's name being "monster".
				if (categoryName.equals("monster")) {
					double distance = Math.sqrt(mob.m_20238_(center));

					if (distance < closestDistance) {
						closestMonster = mob;
						closestDistance = distance;
					}
				}
			}
		}

		return closestMonster;
	}

	private static Player findLowHealthPlayer(Level level, BlockPos pos, double range) {
		// Box is the turret's block expanded by range on every side.
		AABB searchBox = new AABB(pos).m_82400_(range);
		// Below 30 percent of maximum health, e.g. under 6 of 20; the first match in list order is
		// returned, not the nearest.
		List<Player> players = level.m_6443_(Player.class, searchBox, p -> p.m_6084_() && p.m_21223_() < p.m_21233_() * 0.3f);
		return players.isEmpty() ? null : players.get(0);
	}

	private static Player findNearestPlayer(Level level, BlockPos pos, double range) {
		AABB searchBox = new AABB(pos).m_82400_(range);
		List<Player> players = level.m_6443_(Player.class, searchBox, LivingEntity::m_6084_);

		// Nearest by squared distance to the turret block's centre; null when no living player is
		// in the box.
		return players.stream().min(Comparator.comparingDouble(p -> p.m_20238_(Vec3.m_82512_(pos)))).orElse(null);
	}

	// AUXILIARY METHODS

	private static void showTurretStatus(TurretData turret, Player player) {
		// Shorter single-line variant of checkTurretStatus, sent after each successful action.
		String typeName = switch (turret.type) {
		case 0 -> "§eArrows";
		case 1 -> "§cFireball";
		case 2 -> "§bSupport";
		default -> "§7Unknown";
		};

		player.m_5661_(Component.m_237113_("§6[Turret] " + typeName + " §7| Ammo: §f" + turret.ammo + "§7/§f" + turret.maxAmmo), false);
	}
}
