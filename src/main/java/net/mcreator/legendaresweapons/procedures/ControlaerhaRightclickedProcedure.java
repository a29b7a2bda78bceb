/*
 * Gives a player a timed hold over nearby hostile mobs: execute picks living Monster or Enemy mobs
 * within CONTROL_RADIUS that are not bosses, records each one in the static controlledMobs map and
 * replaces its goals with team-aware ones chosen by mob type. All shared state lives in that map,
 * keyed by mob UUID. Each entry holds a start time, the controlling player's UUID and a team id
 * shared by the mobs taken in one call. The Forge handlers read the same map to cancel damage and
 * target changes between a controller and its mobs and between teammates, to spare a controller
 * fire damage near its mobs, and to keep controlled creepers from breaking blocks. Each server
 * tick checks the start times and ends control of mobs held longer than CONTROL_DURATION.
 */
package net.mcreator.legendaresweapons.procedures;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedCrossbowAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Blaze;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Witch;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ControlaerhaRightclickedProcedure {
	/**
	 * An entry here is what makes a mob count as controlled for every check in this class. Entries
	 * are added by controlMob and dropped on expiry, on death or by releaseControl. Keys are the
	 * values of m_20148_ on each mob.
	 */
	private static final HashMap<UUID, ControlledMobData> controlledMobs = new HashMap<>();
	/**
	 * Milliseconds from System.currentTimeMillis, so expiry follows wall-clock time rather than
	 * server ticks; a lagging server still ends control after 30 real seconds.
	 */
	private static final long CONTROL_DURATION = 30000; // 30 secondes
	private static final double CONTROL_RADIUS = 10.0;
	/**
	 * At 20 ticks per second this is 70 seconds between uses.
	 */
	private static final int COOLDOWN_TICKS = 1400;
	/**
	 * Stays null if the reflective lookup below fails, and setBlazeCharged checks for that before
	 * invoking.
	 */
	private static Method blazeSetChargedMethod = null;

	// Blaze#setCharged is not public, so it is reached through reflection
	static {
		try {
			// The lookup needs this exact name and a single boolean parameter; any exception is
			// swallowed, leaving the field null and blaze charging skipped.
			blazeSetChargedMethod = Blaze.class.getDeclaredMethod("setCharged", boolean.class);
			blazeSetChargedMethod.setAccessible(true);
		} catch (Exception e) {
		}
	}

	/**
	 * One record per controlled mob: startTime in milliseconds for expiry, controllerId for the
	 * controller-versus-mob checks, and teamId for the mob-versus-mob checks.
	 */
	private static class ControlledMobData {
		long startTime;
		UUID controllerId;
		String teamId;

		ControlledMobData(long time, UUID id, String teamId) {
			this.startTime = time;
			this.controllerId = id;
			this.teamId = teamId;
		}
	}

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Only the END phase runs, so the expiry scan happens once per server tick rather than
		// twice.
		if (event.phase != TickEvent.Phase.END)
			return;
		long currentTime = System.currentTimeMillis();
		// Expired ids are collected first because entries are removed later, and removing keys
		// while iterating keySet would throw ConcurrentModificationException.
		List<UUID> toRemove = new ArrayList<>();
		for (UUID mobId : controlledMobs.keySet()) {
			ControlledMobData data = controlledMobs.get(mobId);
			// Strictly greater: a mob stored at 1000 ms is still held at 31000 and expires from
			// 31001 on.
			if (currentTime - data.startTime > CONTROL_DURATION)
				toRemove.add(mobId);
		}
		// An expired id whose mob is not found in any level keeps its entry and is listed again on
		// each following tick.
		if (!toRemove.isEmpty() && event.getServer() != null) {
			// Every level and every entity in it is scanned, so an expiry costs time in proportion
			// to the loaded entity count, not the number of controlled mobs.
			for (ServerLevel level : event.getServer().m_129785_()) {
				for (Entity ent : level.m_8583_()) {
					if (ent instanceof Mob mob && toRemove.contains(mob.m_20148_())) {
						spawnParticles(level, mob, ParticleTypes.f_123760_, 30);
						level.m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0F, 0.8F);
						// Expiry does not go through releaseControl or rebuild any goals; the mob
						// gets m_146870_ and its entry is removed.
						mob.m_146870_();
						controlledMobs.remove(mob.m_20148_());
					}
				}
			}
		}
	}

	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		// A controlled mob that dies leaves the map at once, since it is never seen again.
		controlledMobs.remove(event.getEntity().m_20148_());
	}

	@SubscribeEvent
	public static void onExplosion(ExplosionEvent.Detonate event) {
		// Only the block list is emptied, so the blast still reaches entities while terrain stays
		// intact; uncontrolled creepers are untouched.
		if (event.getExplosion().getExploder() instanceof Creeper creeper && isControlled(creeper))
			event.getAffectedBlocks().clear();
	}

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		// A cancelled team hit returns before the fire check, so the two checks never both act on
		// one event.
		if (handleTeamDamage(event.getEntity(), getAttacker(event.getSource()), event)) return;
		handleFireDamage(event);
	}

	@SubscribeEvent
	public static void onLivingAttack(LivingAttackEvent event) {
		// The same checks run at the attack stage too, so a blocked pair is stopped before any
		// hurt event follows.
		handleTeamDamage(event.getEntity(), getAttacker(event.getSource()), event);
	}

	/**
	 * Three cases cancel the event and return true: the controller hitting its own mob, a
	 * controlled mob hitting its controller, and two controlled mobs with the same teamId. Mobs
	 * from different uses, even by one player, carry different team ids and can still hurt each
	 * other. The Event parameter is tested against both event types so one method serves both
	 * handlers.
	 */
	private static boolean handleTeamDamage(LivingEntity victim, LivingEntity attacker, Event event) {
		// No attacker means there is nothing to filter: neither a living source nor a living
		// projectile owner was found.
		if (attacker == null)
			return false;
		if (victim instanceof Mob mob && isControlled(mob) && attacker instanceof Player) {
			ControlledMobData data = controlledMobs.get(mob.m_20148_());
			if (data != null && attacker.m_20148_().equals(data.controllerId)) {
				if (event instanceof LivingHurtEvent hurtEvent) hurtEvent.setCanceled(true);
				if (event instanceof LivingAttackEvent attackEvent) attackEvent.setCanceled(true);
				return true;
			}
		}
		// The controller is found through the attacking mob's own record, since the victim player
		// has none.
		if (victim instanceof Player && attacker instanceof Mob attackingMob && isControlled(attackingMob)) {
			ControlledMobData data = controlledMobs.get(attackingMob.m_20148_());
			if (data != null && victim.m_20148_().equals(data.controllerId)) {
				if (event instanceof LivingHurtEvent hurtEvent) hurtEvent.setCanceled(true);
				if (event instanceof LivingAttackEvent attackEvent) attackEvent.setCanceled(true);
				attackingMob.m_6710_(null);
				victim.m_20095_();
				return true;
			}
		}
		// Both mobs must be in the map; a controlled mob hitting an uncontrolled one, or the
		// reverse, falls through to return false.
		if (victim instanceof Mob victimMob && attacker instanceof Mob attackerMob && isControlled(victimMob) && isControlled(attackerMob)) {
			ControlledMobData victimData = controlledMobs.get(victimMob.m_20148_());
			ControlledMobData attackerData = controlledMobs.get(attackerMob.m_20148_());
			if (victimData != null && attackerData != null && attackerData.teamId.equals(victimData.teamId)) {
				if (event instanceof LivingHurtEvent hurtEvent) hurtEvent.setCanceled(true);
				if (event instanceof LivingAttackEvent attackEvent) attackEvent.setCanceled(true);
				attackerMob.m_6710_(null);
				attackerMob.m_6703_(null);
				victimMob.m_20095_();
				return true;
			}
		}
		return false;
	}

	// A controller takes no fire damage while one of their controlled mobs is nearby
	private static void handleFireDamage(LivingHurtEvent event) {
		// The match is case-sensitive: "inFire".contains("fire") is false, so the two exact names
		// are listed beside the substring test, which catches an id such as "fireball".
		String damageType = event.getSource().m_19385_();
		if ((damageType.contains("fire") || damageType.equals("onFire") || damageType.equals("inFire")) && event.getEntity() instanceof Player player) {
			// This 30-sized box is independent of CONTROL_RADIUS; nothing but the box limits how
			// far away the helping mob may be.
			AABB searchBox = AABB.m_165882_(player.m_20182_(), 30.0, 30.0, 30.0);
			List<Mob> nearbyControlled = player.f_19853_.m_6443_(Mob.class, searchBox, mob -> isControlled(mob));
			for (Mob controlled : nearbyControlled) {
				ControlledMobData data = controlledMobs.get(controlled.m_20148_());
				// Only a mob whose controllerId matches this player counts; the first match
				// cancels the damage and ends the loop.
				if (data != null && player.m_20148_().equals(data.controllerId)) {
					player.m_20095_();
					event.setCanceled(true);
					return;
				}
			}
		}
	}

	/**
	 * Cancelling keeps the mob's current target, so a controlled mob cannot switch to its
	 * controller or to a teammate. Any other change goes through, including one to a different
	 * player or to null.
	 */
	@SubscribeEvent
	public static void onLivingChangeTarget(LivingChangeTargetEvent event) {
		if (!(event.getEntity() instanceof Mob attacker) || !isControlled(attacker))
			return;
		LivingEntity newTarget = event.getNewTarget();
		if (newTarget == null)
			return;
		ControlledMobData attackerData = controlledMobs.get(attacker.m_20148_());
		if (attackerData == null)
			return;
		if (newTarget instanceof Player && newTarget.m_20148_().equals(attackerData.controllerId)) {
			event.setCanceled(true);
			return;
		}
		if (newTarget instanceof Mob targetMob && isControlled(targetMob)) {
			ControlledMobData targetData = controlledMobs.get(targetMob.m_20148_());
			if (targetData != null && targetData.teamId.equals(attackerData.teamId))
				event.setCanceled(true);
		}
	}

	/**
	 * Flow: cooldown gate, search, a fresh team id, control of each found mob, then feedback only
	 * when at least one succeeded.
	 */
	public static void execute(LivingEntity entity) {
		if (!(entity instanceof Player player))
			return;
		// The cooldown is checked and set on the same key taken from m_21205_(), so a call during
		// cooldown returns before any search.
		if (player.m_36335_().m_41519_(player.m_21205_().m_41720_()))
			return;
		// Set before the search, so a use that finds no mobs still spends the 1400 ticks.
		player.m_36335_().m_41524_(player.m_21205_().m_41720_(), COOLDOWN_TICKS);
		AABB searchBox = AABB.m_165882_(player.m_20182_(), CONTROL_RADIUS * 2, CONTROL_RADIUS * 2, CONTROL_RADIUS * 2);
		// The box only narrows the query; the distance test against CONTROL_RADIUS decides
		// membership. Mobs already controlled, by this or another player, also pass and are taken
		// over below.
		List<Mob> nearbyMobs = player.f_19853_.m_6443_(Mob.class, searchBox, candidate -> candidate != null && candidate.m_6084_() && (candidate instanceof Monster || candidate instanceof Enemy) && candidate.m_20270_(player) <= CONTROL_RADIUS && !isBossMob(candidate));
		if (nearbyMobs.isEmpty()) {
			player.m_5661_(Component.m_237113_("§cNo hostile mobs found nearby!"), true);
			return;
		}
		// Player UUID plus the current millisecond gives each use its own team, so mobs from an
		// earlier use by the same player are not teammates of these.
		String teamId = "team_" + player.m_20148_() + "_" + System.currentTimeMillis();
		int controlledCount = 0;
		for (Mob mob : nearbyMobs) {
			// releaseControl drops the old entry before controlMob writes a new record, so a
			// retaken mob joins the new team and its 30 seconds start over.
			if (isControlled(mob)) releaseControl(mob);
			// controlMob reports false only when an exception escaped its setup, so
			// controlledCount counts successes.
			if (controlMob(mob, player, teamId)) {
				controlledCount++;
				if (player.f_19853_ instanceof ServerLevel serverLevel)
					spawnParticles(serverLevel, mob, ParticleTypes.f_123809_, 20);
			}
		}
		if (controlledCount > 0) {
			player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11868_, SoundSource.PLAYERS, 1.0F, 1.0F);
			// The "30s" in the text is fixed and does not read CONTROL_DURATION.
			player.m_5661_(Component.m_237113_("§aControlled " + controlledCount + " mobs! (30s duration)"), true);
		}
	}

	/**
	 * These four types are excluded from the search regardless of distance.
	 */
	private static boolean isBossMob(Mob mob) {
		return mob instanceof WitherBoss || mob instanceof EnderDragon || mob instanceof ElderGuardian || mob instanceof Warden;
	}

	private static boolean controlMob(Mob mob, Player controller, String teamId) {
		try {
			// The record goes in first, so isControlled already holds for this mob while the goals
			// below are built.
			controlledMobs.put(mob.m_20148_(), new ControlledMobData(System.currentTimeMillis(), controller.m_20148_(), teamId));
			mob.m_146915_(true);
			// 600 ticks is 30 seconds, the same span as CONTROL_DURATION.
			mob.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 600, 0, false, false));
			mob.m_6710_(null);
			mob.m_6703_(null);
			// Both goal holders get m_148096_ before setupMobBehavior adds new goals; f_21345_
			// receives the movement and attack goals and f_21346_ the target-finding goals.
			mob.f_21345_.m_148096_();
			mob.f_21346_.m_148096_();
			Predicate<LivingEntity> hostileNotAlly = createHostileFilter(teamId);
			setupMobBehavior(mob, controller, teamId, hostileNotAlly);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Accepts living Monster, Enemy or Raider mobs, including those on other players' teams. It
	 * refuses every player, every mob with this teamId and any living entity that is not a Mob.
	 * The map is read on each test rather than captured here, so a mob retaken into this team is
	 * refused from then on.
	 */
	private static Predicate<LivingEntity> createHostileFilter(String teamId) {
		return target -> {
			if (target instanceof Player)
				return false;
			if (target instanceof Mob targetMob) {
				if (!target.m_6084_())
					return false;
				if (isControlled(targetMob)) {
					ControlledMobData targetData = controlledMobs.get(targetMob.m_20148_());
					if (targetData != null && targetData.teamId.equals(teamId))
						return false;
				}
				return target instanceof Monster || target instanceof Enemy || target instanceof Raider;
			}
			return false;
		};
	}

	/**
	 * Ghast and Slime get their own setups. A mob that is none of Ghast, Slime or PathfinderMob
	 * gets look and targeting goals but no attack goal. Every mob first gets FloatGoal at priority
	 * 0.
	 */
	private static void setupMobBehavior(Mob mob, Player controller, String teamId, Predicate<LivingEntity> hostileFilter) {
		mob.f_21345_.m_25352_(0, new FloatGoal(mob));
		if (mob instanceof Ghast ghast) {
			setupGhast(ghast, teamId, hostileFilter);
		} else if (mob instanceof Slime slime) {
			setupSlime(slime, teamId, hostileFilter);
		} else if (mob instanceof PathfinderMob pathfinder) {
			setupPathfinderMob(pathfinder, controller, teamId, hostileFilter);
		} else {
			mob.f_21345_.m_25352_(2, new LookAtPlayerGoal(mob, Player.class, 8.0F));
			mob.f_21345_.m_25352_(3, new RandomLookAroundGoal(mob));
			// These scans use an interval of 5 rather than the 10 used elsewhere, so they look for
			// targets more often; both require line of sight.
			mob.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(mob, Monster.class, 5, true, false, hostileFilter));
			mob.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(mob, Mob.class, 5, true, false, target -> target instanceof Enemy && hostileFilter.test(target)));
		}
	}

	private static void setupGhast(Ghast ghast, String teamId, Predicate<LivingEntity> hostileFilter) {
		// Targets come from the two scans on f_21346_; this goal only fires at whatever target the
		// ghast already holds.
		ghast.f_21345_.m_25352_(5, new TeamAwareGhastAttackGoal(ghast, teamId));
		ghast.f_21345_.m_25352_(7, new LookAtPlayerGoal(ghast, Player.class, 8.0F));
		ghast.f_21345_.m_25352_(8, new RandomLookAroundGoal(ghast));
		ghast.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(ghast, Monster.class, 10, true, false, hostileFilter));
		ghast.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(ghast, Mob.class, 10, true, false, target -> target instanceof Enemy && hostileFilter.test(target)));
	}

	private static void setupSlime(Slime slime, String teamId, Predicate<LivingEntity> hostileFilter) {
		// Slimes get no attack goal; SlimeMoveTowardsTargetGoal only steers them onto the target.
		slime.f_21345_.m_25352_(1, new SlimeMoveTowardsTargetGoal(slime));
		slime.f_21345_.m_25352_(7, new LookAtPlayerGoal(slime, Player.class, 8.0F));
		slime.f_21345_.m_25352_(8, new RandomLookAroundGoal(slime));
		slime.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(slime, Monster.class, 10, true, false, hostileFilter));
		slime.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(slime, Mob.class, 10, true, false, target -> (target instanceof Enemy || target instanceof Raider) && hostileFilter.test(target)));
	}

	private static void setupPathfinderMob(PathfinderMob mob, Player controller, String teamId, Predicate<LivingEntity> hostileFilter) {
		// WitherSkeleton is tested before AbstractSkeleton because it is one, and Witch comes
		// before RangedAttackMob, which it also implements, so each gets its own goal.
		if (mob instanceof Creeper creeper) {
			mob.f_21345_.m_25352_(1, new ControlledCreeperSwellGoal(creeper, teamId));
			// The swell goal at priority 1 acts at close range, while the melee goal at 2 brings
			// the creeper to the target.
			mob.f_21345_.m_25352_(2, new MeleeAttackGoal(mob, 1.0, false));
		} else if (mob instanceof WitherSkeleton witherSkeleton) {
			mob.f_21345_.m_25352_(1, new WitherSkeletonMeleeGoal(mob, teamId));
		} else if (mob instanceof AbstractSkeleton skeleton) {
			mob.f_21345_.m_25352_(1, new RangedBowAttackGoal<>(skeleton, 1.0, 20, 15.0F));
		} else if (mob instanceof Pillager pillager) {
			mob.f_21345_.m_25352_(1, new RangedCrossbowAttackGoal<>(pillager, 1.0, 8.0F));
		} else if (mob instanceof Blaze blaze) {
			mob.f_21345_.m_25352_(1, new TeamAwareBlazeAttackGoal(blaze, teamId));
		} else if (mob instanceof Witch witch) {
			mob.f_21345_.m_25352_(1, new TeamAwareWitchAttackGoal(witch, teamId));
		} else if (mob instanceof RangedAttackMob ranged) {
			mob.f_21345_.m_25352_(1, new TeamAwareRangedAttackGoal(ranged, 1.0, 20, 40, 15.0F, teamId));
		} else {
			mob.f_21345_.m_25352_(1, new MeleeAttackGoal(mob, 1.0, false));
		}
		// Priority 2 ranks below the attack goals, and FollowOwnerGoal also refuses to start while
		// the mob has a living target, so following resumes only when fighting stops.
		mob.f_21345_.m_25352_(2, new FollowOwnerGoal(mob, controller, 1.0, 4.0F, 12.0F));
		mob.f_21345_.m_25352_(7, new WaterAvoidingRandomStrollGoal(mob, 1.0));
		mob.f_21345_.m_25352_(8, new LookAtPlayerGoal(mob, Player.class, 8.0F));
		// Both look goals share priority 8.
		mob.f_21345_.m_25352_(8, new RandomLookAroundGoal(mob));
		mob.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(mob, Monster.class, 10, true, false, hostileFilter));
		mob.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(mob, Mob.class, 10, true, false, target -> (target instanceof Enemy || target instanceof Raider) && hostileFilter.test(target)));
		// Retaliation ranks after the two scans and ignores players and teammates.
		mob.f_21346_.m_25352_(3, new CustomHurtByTargetGoal(mob, teamId));
	}

	/**
	 * Reads the mob's target each time it is checked and counts attackTime down to a shot; -1
	 * marks a goal that has not yet scheduled one.
	 */
	private static class TeamAwareRangedAttackGoal extends Goal {
		private final Mob mob;
		private final RangedAttackMob rangedMob;
		private final String teamId;
		private LivingEntity target;
		private int attackTime = -1;
		private final double speedModifier;
		private int seeTime;
		private final int attackIntervalMin;
		private final int attackIntervalMax;
		private final float attackRadiusSqr;

		public TeamAwareRangedAttackGoal(RangedAttackMob mob, double speed, int minInterval, int maxInterval, float radius, String teamId) {
			this.mob = (Mob) mob;
			this.rangedMob = mob;
			this.speedModifier = speed;
			this.attackIntervalMin = minInterval;
			this.attackIntervalMax = maxInterval;
			this.attackRadiusSqr = radius * radius;
			this.teamId = teamId;
		}

		/**
		 * Refuses missing or dead targets and teammates, but not the controller; that case is
		 * handled by the change-target and damage handlers.
		 */
		public boolean m_8036_() {
			this.target = mob.m_5448_();
			if (this.target == null || !this.target.m_6084_())
				return false;
			if (this.target instanceof Mob targetMob && isControlled(targetMob)) {
				ControlledMobData targetData = controlledMobs.get(targetMob.m_20148_());
				if (targetData != null && targetData.teamId.equals(this.teamId))
					return false;
			}
			return true;
		}

		public boolean m_8045_() {
			return m_8036_() || !mob.m_21573_().m_26571_();
		}

		/**
		 * Resetting attackTime to -1 means the next run waits the full attackIntervalMax before
		 * its first shot.
		 */
		public void m_8041_() {
			this.target = null;
			this.seeTime = 0;
			this.attackTime = -1;
		}

		public boolean m_183429_() {
			return true;
		}

		public void m_8037_() {
			if (this.target == null)
				return;
			double distSq = mob.m_20275_(this.target.m_20185_(), this.target.m_20186_(), this.target.m_20189_());
			boolean canSee = mob.m_21574_().m_148306_(this.target);
			// seeTime counts consecutive ticks of sight and drops to 0 on any blocked tick.
			this.seeTime = canSee ? this.seeTime + 1 : 0;
			// With radius 15 the square is 225; inside it, after 5 seen ticks, the mob stops,
			// otherwise it paths toward the target.
			if (distSq <= this.attackRadiusSqr && this.seeTime >= 5) {
				mob.m_21573_().m_26573_();
			} else {
				mob.m_21573_().m_5624_(target, speedModifier);
			}
			mob.m_21563_().m_24960_(this.target, 30.0F, 30.0F);
			// The pre-decrement fires only when the counter lands exactly on 0.
			if (--this.attackTime == 0) {
				// Returning here leaves attackTime at 0; the next tick takes it to -1, which falls
				// into the reload branch below and waits a full interval.
				if (!canSee)
					return;
				if (this.target instanceof Mob targetMob && isControlled(targetMob)) {
					ControlledMobData targetData = controlledMobs.get(targetMob.m_20148_());
					if (targetData != null && targetData.teamId.equals(this.teamId)) {
						this.attackTime = attackIntervalMin;
						return;
					}
				}
				// ratio is distance over attack radius: at 7.5 blocks with radius 15 it is 0.5,
				// giving power 0.5 and a next delay of round(20 + 20 * 0.5) = 30 ticks. Power is
				// clamped to 0.1..1, but the delay uses the raw ratio, so a shot from 30 blocks
				// gives ratio 2 and a delay of 60.
				float ratio = (float) Math.sqrt(distSq) / (float) Math.sqrt(this.attackRadiusSqr);
				float power = Math.max(Math.min(ratio, 1.0F), 0.1F);
				this.rangedMob.m_6504_(this.target, power);
				this.attackTime = Math.round(attackIntervalMin + (attackIntervalMax - attackIntervalMin) * ratio);
			} else if (this.attackTime < 0) {
				// Math.round of an integer sum reduces to attackIntervalMax, which is 40 with the
				// values passed in setupPathfinderMob.
				this.attackTime = Math.round(attackIntervalMin + (attackIntervalMax - attackIntervalMin));
			}
		}
	}

	/**
	 * Each call emits one particle at a random spot within 1 block horizontally and 0 to 2 blocks
	 * above the mob, repeated count times.
	 */
	private static void spawnParticles(ServerLevel level, Mob mob, ParticleOptions particle, int count) {
		for (int i = 0; i < count; i++) {
			level.m_8767_(particle, mob.m_20185_() + (Math.random() - 0.5) * 2, mob.m_20186_() + Math.random() * 2, mob.m_20189_() + (Math.random() - 0.5) * 2, 1, 0.0, 0.0, 0.0, 0.1);
		}
	}

	/**
	 * The direct cause wins when it is living; otherwise a projectile's owner stands in, so arrows
	 * and fireballs are credited to their shooter. Any other source gives null.
	 */
	private static LivingEntity getAttacker(DamageSource source) {
		if (source.m_7639_() instanceof LivingEntity livingEntity)
			return livingEntity;
		if (source.m_7640_() instanceof Projectile projectile && projectile.m_37282_() instanceof LivingEntity projectileOwner)
			return projectileOwner;
		return null;
	}

	private static boolean isControlled(Mob mob) {
		return controlledMobs.containsKey(mob.m_20148_());
	}

	/**
	 * Undoes controlMob's setup and removes the entry last; any exception is swallowed. No
	 * replacement goals are added here, and in this class a call is followed by controlMob.
	 */
	private static void releaseControl(Mob mob) {
		try {
			mob.m_146915_(false);
			mob.m_21195_(MobEffects.f_19619_);
			mob.m_6710_(null);
			mob.m_6703_(null);
			mob.f_21345_.m_148096_();
			mob.f_21346_.m_148096_();
			controlledMobs.remove(mob.m_20148_());
		} catch (Exception e) {
		}
	}

	/**
	 * A swell timer of its own replaces the creeper's usual explosion: it builds near a valid
	 * target and ends in explodeWithoutBlockDamage, which spares the controller and teammates.
	 */
	private static class ControlledCreeperSwellGoal extends Goal {
		private final Creeper creeper;
		private final String teamId;
		private int explosionTimer = 0;
		private LivingEntity target;

		public ControlledCreeperSwellGoal(Creeper creeper, String teamId) {
			this.creeper = creeper;
			this.teamId = teamId;
		}

		public boolean m_8036_() {
			target = creeper.m_5448_();
			if (target == null || !target.m_6084_()) return false;
			if (!isValidTarget(target)) return false;
			// Starts below 3 blocks and continues below 4, so small movements around 3 blocks
			// don't toggle the goal.
			return creeper.m_20270_(target) < 3.0;
		}

		public boolean m_8045_() {
			return target != null && target.m_6084_() && isValidTarget(target) && creeper.m_20270_(target) < 4.0;
		}

		private boolean isValidTarget(LivingEntity target) {
			// A player is invalid only as this creeper's controller; other players stay valid
			// targets.
			if (target instanceof Player && isControlled(creeper)) {
				ControlledMobData data = controlledMobs.get(creeper.m_20148_());
				if (data != null && target.m_20148_().equals(data.controllerId)) return false;
			}
			if (target instanceof Mob mob && isControlled(mob)) {
				ControlledMobData targetData = controlledMobs.get(mob.m_20148_());
				if (targetData != null && targetData.teamId.equals(teamId)) return false;
			}
			return true;
		}

		public void m_8056_() {
			this.explosionTimer = 0;
			creeper.m_21573_().m_26573_();
		}

		public void m_8041_() {
			this.explosionTimer = 0;
			// -30 empties the creeper's own swell (30 at most) on its next tick, as the timer is.
			creeper.m_32283_(-30);
			this.target = null;
		}

		public boolean m_183429_() {
			return true;
		}

		public void m_8037_() {
			if (target == null) {
				target = creeper.m_5448_();
			}
			if (target == null)
				return;
			creeper.m_21563_().m_148051_(target);
			double distance = creeper.m_20270_(target);
			// The timer grows only inside 2.5 blocks, so 30 ticks (1.5 s) in range trigger a
			// blast. Outside that range it drains by 2 per tick, so stepping back cancels it twice
			// as fast as it builds. The creeper's own swell follows the timer one tick behind, so
			// it stays below the 30 at which the creeper would explode by itself.
			if (distance < 2.5) {
				explosionTimer++;
				creeper.m_32283_(1);
				if (explosionTimer >= 30) {
					explodeWithoutBlockDamage();
					explosionTimer = 0;
				}
			} else {
				explosionTimer = Math.max(0, explosionTimer - 2);
				creeper.m_32283_(-2);
			}
		}

		/**
		 * Damages living entities within 6 blocks by hand rather than creating a world explosion,
		 * so no blocks are touched and allies can be skipped.
		 */
		private void explodeWithoutBlockDamage() {
			Level world = creeper.f_19853_;
			if (world instanceof ServerLevel serverLevel) {
				serverLevel.m_8767_(ParticleTypes.f_123812_, creeper.m_20185_(), creeper.m_20186_() + 1.0, creeper.m_20189_(), 1, 0.0, 0.0, 0.0, 0.0);
				world.m_6263_(null, creeper.m_20185_(), creeper.m_20186_(), creeper.m_20189_(), SoundEvents.f_11913_, SoundSource.HOSTILE, 4.0F, 1.0F);
				AABB box = AABB.m_165882_(creeper.m_20182_(), 12.0, 12.0, 12.0);
				// Every LivingEntity in the box is listed; the 6-block distance check below makes
				// the real cut.
				List<LivingEntity> entities = world.m_45976_(LivingEntity.class, box);
				ControlledMobData creeperData = controlledMobs.get(creeper.m_20148_());
				for (LivingEntity entity : entities) {
					if (entity.m_20148_().equals(creeper.m_20148_()))
						continue;
					double distance = entity.m_20270_(creeper);
					if (distance > 6.0)
						continue;
					boolean isAlly = false;
					if (entity instanceof Player && creeperData != null && entity.m_20148_().equals(creeperData.controllerId))
						isAlly = true;
					if (entity instanceof Mob mob && isControlled(mob)) {
						ControlledMobData targetData = controlledMobs.get(mob.m_20148_());
						if (targetData != null && targetData.teamId.equals(teamId))
							isAlly = true;
					}
					if (!isAlly) {
						// Damage and push fall off linearly: at 3 blocks damage is 49 * 0.5 = 24.5
						// and horizontal push 0.2, with a fixed 0.3 upward; at exactly 6 blocks
						// damage and horizontal push reach 0.
						float damage = (float) (49.0 * (1.0 - distance / 6.0));
						entity.m_6469_(DamageSource.m_19370_(creeper), damage);
						double kbStr = 0.4 * (1.0 - distance / 6.0);
						double kbX = entity.m_20185_() - creeper.m_20185_();
						double kbZ = entity.m_20189_() - creeper.m_20189_();
						double kbMag = Math.sqrt(kbX * kbX + kbZ * kbZ);
						// A zero horizontal offset would divide by zero, so an entity straight
						// above or below takes damage but no push.
						if (kbMag > 0)
							entity.m_20256_(entity.m_20184_().m_82520_((kbX / kbMag) * kbStr, 0.3, (kbZ / kbMag) * kbStr));
					}
				}
				// The creeper is not removed: it keeps half the value from m_21223_, at least 1.0,
				// and can blast again after another 30 ticks in range.
				creeper.m_21153_(Math.max(1.0F, creeper.m_21223_() * 0.5F));
			}
			// The swell empties with the timer, which starts again from 0.
			creeper.m_32283_(-30);
			creeper.m_6710_(null);
		}
	}

	/**
	 * Pulls a mob back toward its controller when it strays beyond startDistance and stops once
	 * within stopDistance; any living target pauses it, so combat takes precedence.
	 */
	private static class FollowOwnerGoal extends Goal {
		private final PathfinderMob mob;
		private final Player owner;
		private final double speedModifier;
		private final float stopDistance;
		private final float startDistance;
		private int timeToRecalcPath;

		public FollowOwnerGoal(PathfinderMob mob, Player owner, double speed, float stopDist, float startDist) {
			this.mob = mob;
			this.owner = owner;
			this.speedModifier = speed;
			this.stopDistance = stopDist;
			this.startDistance = startDist;
		}

		public boolean m_8036_() {
			if (owner == null || !owner.m_6084_() || mob.m_20159_())
				return false;
			if (mob.m_5448_() != null && mob.m_5448_().m_6084_())
				return false;
			double distance = mob.m_20270_(owner);
			return distance > startDistance;
		}

		public boolean m_8045_() {
			if (owner == null || !owner.m_6084_())
				return false;
			if (mob.m_5448_() != null && mob.m_5448_().m_6084_())
				return false;
			return mob.m_20270_(owner) > stopDistance;
		}

		public void m_8056_() {
			timeToRecalcPath = 0;
		}

		public void m_8041_() {
			mob.m_21573_().m_26573_();
		}

		public void m_8037_() {
			if (mob.m_5448_() == null)
				mob.m_21563_().m_24960_(owner, 10.0F, mob.m_8132_());
			// Paths are recomputed every 10 ticks; with the 4 and 12 passed in, a mob 8 blocks
			// away moves at 0.8 of full speed and one beyond 12 at full speed.
			if (--timeToRecalcPath <= 0) {
				timeToRecalcPath = 10;
				double distance = mob.m_20270_(owner);
				if (distance > startDistance)
					mob.m_21573_().m_5624_(owner, speedModifier);
				else if (distance > stopDistance)
					mob.m_21573_().m_5624_(owner, speedModifier * 0.8);
			}
		}
	}

	/**
	 * Fires a LargeFireball every 60 ticks while the ghast sees its target; attackTime starts at
	 * 0, so the first shot comes on the first tick in sight.
	 */
	private static class TeamAwareGhastAttackGoal extends Goal {
		private final Ghast ghast;
		private final String teamId;
		private int attackTime;

		public TeamAwareGhastAttackGoal(Ghast ghast, String teamId) {
			this.ghast = ghast;
			this.teamId = teamId;
		}

		public boolean m_8036_() {
			LivingEntity target = ghast.m_5448_();
			if (target == null || !target.m_6084_())
				return false;
			if (isAllyTarget(target)) {
				ghast.m_6710_(null);
				return false;
			}
			return ghast.m_21574_().m_148306_(target);
		}

		private boolean isAllyTarget(LivingEntity target) {
			if (target instanceof Mob mob && isControlled(mob)) {
				ControlledMobData data = controlledMobs.get(mob.m_20148_());
				if (data != null && data.teamId.equals(teamId))
					return true;
			}
			if (target instanceof Player && isControlled(ghast)) {
				ControlledMobData ghastData = controlledMobs.get(ghast.m_20148_());
				return ghastData != null && target.m_20148_().equals(ghastData.controllerId);
			}
			return false;
		}

		public void m_8056_() {
			attackTime = 0;
		}

		public void m_8041_() {
			ghast.m_32758_(false);
		}

		public boolean m_183429_() {
			return true;
		}

		public void m_8037_() {
			LivingEntity target = ghast.m_5448_();
			if (target == null)
				return;
			boolean canSee = ghast.m_21574_().m_148306_(target);
			if (canSee) {
				--attackTime;
				if (attackTime <= 0) {
					// The ally check repeats at firing time because the target may have joined
					// this team since the goal started.
					if (isAllyTarget(target)) {
						ghast.m_6710_(null);
						return;
					}
					attackTime = 60;
					double dx = target.m_20185_() - ghast.m_20185_();
					double dy = target.m_20227_(0.5) - ghast.m_20227_(0.5);
					double dz = target.m_20189_() - ghast.m_20189_();
					Level world = ghast.f_19853_;
					world.m_5898_(null, 1016, ghast.m_20183_(), 0);
					LargeFireball fireball = new LargeFireball(world, ghast, dx, dy, dz, 1);
					fireball.m_6034_(ghast.m_20185_(), ghast.m_20186_() + ghast.m_20206_() / 2.0, ghast.m_20189_());
					world.m_7967_(fireball);
				}
				// True while attackTime is 1 to 9, the last ticks before the next shot.
				ghast.m_32758_(attackTime < 10);
				ghast.m_21563_().m_24960_(target, 180.0F, 180.0F);
			} else {
				// Losing sight restarts the full 60-tick delay.
				attackTime = 60;
				ghast.m_32758_(false);
			}
		}
	}

	/**
	 * Same pattern as the ghast goal with a 20-tick interval and a SmallFireball; the charged flag
	 * goes through setBlazeCharged.
	 */
	private static class TeamAwareBlazeAttackGoal extends Goal {
		private final Blaze blaze;
		private final String teamId;
		private int attackTime;

		public TeamAwareBlazeAttackGoal(Blaze blaze, String teamId) {
			this.blaze = blaze;
			this.teamId = teamId;
		}

		public boolean m_8036_() {
			LivingEntity target = blaze.m_5448_();
			if (target == null || !target.m_6084_())
				return false;
			if (isAllyTarget(target)) {
				blaze.m_6710_(null);
				return false;
			}
			return blaze.m_21574_().m_148306_(target);
		}

		private boolean isAllyTarget(LivingEntity target) {
			if (target instanceof Mob mob && isControlled(mob)) {
				ControlledMobData data = controlledMobs.get(mob.m_20148_());
				if (data != null && data.teamId.equals(teamId))
					return true;
			}
			if (target instanceof Player && isControlled(blaze)) {
				ControlledMobData blazeData = controlledMobs.get(blaze.m_20148_());
				if (blazeData != null && target.m_20148_().equals(blazeData.controllerId))
					return true;
			}
			return false;
		}

		public void m_8056_() {
			this.attackTime = 0;
		}

		public void m_8041_() {
			setBlazeCharged(blaze, false);
		}

		public boolean m_183429_() {
			return true;
		}

		public void m_8037_() {
			LivingEntity target = blaze.m_5448_();
			if (target == null)
				return;
			boolean canSee = blaze.m_21574_().m_148306_(target);
			if (canSee) {
				--attackTime;
				if (attackTime <= 0) {
					if (isAllyTarget(target)) {
						blaze.m_6710_(null);
						return;
					}
					attackTime = 20;
					double dx = target.m_20185_() - blaze.m_20185_();
					double dy = target.m_20227_(0.5) - blaze.m_20227_(0.5);
					double dz = target.m_20189_() - blaze.m_20189_();
					SmallFireball fireball = new SmallFireball(blaze.f_19853_, blaze, dx, dy, dz);
					fireball.m_6034_(blaze.m_20185_(), blaze.m_20227_(0.5), blaze.m_20189_());
					blaze.f_19853_.m_7967_(fireball);
				}
				blaze.m_21563_().m_24960_(target, 10.0F, 10.0F);
			} else {
				attackTime = 20;
			}
			// Charged only while the target is seen and in the last 9 ticks of each interval.
			setBlazeCharged(blaze, canSee && attackTime < 10);
		}
	}

	/**
	 * Throws a potion every 60 ticks at targets within 10 blocks; the first throw comes on the
	 * first tick since attackTime starts at 0. No line-of-sight check is made.
	 */
	private static class TeamAwareWitchAttackGoal extends Goal {
		private final Witch witch;
		private final String teamId;
		private int attackTime = 0;

		public TeamAwareWitchAttackGoal(Witch witch, String teamId) {
			this.witch = witch;
			this.teamId = teamId;
		}

		public boolean m_8036_() {
			LivingEntity target = witch.m_5448_();
			if (target == null || !target.m_6084_())
				return false;
			if (target instanceof Mob mob && isControlled(mob)) {
				ControlledMobData data = controlledMobs.get(mob.m_20148_());
				if (data != null && data.teamId.equals(teamId))
					return false;
			}
			return witch.m_20270_(target) <= 10.0;
		}

		/**
		 * Continues under exactly the start rules, so a target moving beyond 10 blocks ends the
		 * goal.
		 */
		public boolean m_8045_() {
			return m_8036_();
		}

		public void m_8056_() {
			attackTime = 0;
		}

		public boolean m_183429_() {
			return true;
		}

		public void m_8037_() {
			LivingEntity target = witch.m_5448_();
			if (target == null)
				return;
			witch.m_21563_().m_24960_(target, 30.0F, 30.0F);
			if (--attackTime <= 0) {
				attackTime = 60;
				double dx = target.m_20185_() - witch.m_20185_();
				double dy = target.m_20227_(0.5) - witch.m_20227_(0.5);
				double dz = target.m_20189_() - witch.m_20189_();
				ThrownPotion potion = new ThrownPotion(witch.f_19853_, witch);
				potion.m_37446_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43582_));
				potion.m_146926_(potion.m_146909_() - -20.0F);
				// The aim rises with horizontal distance: a target 10 blocks away adds 2.0 to dy.
				potion.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 0.75F, 8.0F);
				witch.f_19853_.m_6263_(null, witch.m_20185_(), witch.m_20186_(), witch.m_20189_(), SoundEvents.f_12553_, SoundSource.HOSTILE, 1.0F, 0.8F + witch.f_19853_.f_46441_.m_188501_() * 0.4F);
				witch.f_19853_.m_7967_(potion);
			}
		}
	}

	/**
	 * Does nothing when the lookup in the static block failed; invocation errors are swallowed
	 * too.
	 */
	private static void setBlazeCharged(Blaze blaze, boolean charged) {
		try {
			if (blazeSetChargedMethod != null) blazeSetChargedMethod.invoke(blaze, charged);
		} catch (Exception e) {
		}
	}

	/**
	 * Standard retaliation with two refusals: any player attacker, controller or not, and a mob of
	 * this team. Each refusal also passes null to m_6703_ on the mob.
	 */
	private static class CustomHurtByTargetGoal extends HurtByTargetGoal {
		private final String teamId;

		public CustomHurtByTargetGoal(PathfinderMob mob, String teamId) {
			super(mob);
			this.teamId = teamId;
		}

		public boolean m_8036_() {
			if (!super.m_8036_())
				return false;
			LivingEntity attacker = this.f_26135_.m_21188_();
			if (attacker == null)
				return false;
			if (attacker instanceof Player) {
				this.f_26135_.m_6703_(null);
				return false;
			}
			if (attacker instanceof Mob mob && isControlled(mob)) {
				ControlledMobData data = controlledMobs.get(mob.m_20148_());
				if (data != null && data.teamId.equals(teamId)) {
					this.f_26135_.m_6703_(null);
					return false;
				}
			}
			return true;
		}
	}

	/**
	 * Melee goal for wither skeletons that declines the controller and any mob sharing this
	 * skeleton's team, both read from the map.
	 */
	private static class WitherSkeletonMeleeGoal extends MeleeAttackGoal {
		private final String teamId;

		public WitherSkeletonMeleeGoal(PathfinderMob mob, String teamId) {
			super(mob, 1.0, false);
			this.teamId = teamId;
		}

		public boolean m_8036_() {
			if (!super.m_8036_())
				return false;
			LivingEntity target = this.f_25540_.m_5448_();
			if (target == null)
				return false;
			if (target instanceof Player && isControlled(this.f_25540_)) {
				ControlledMobData data = controlledMobs.get(this.f_25540_.m_20148_());
				if (data != null && target.m_20148_().equals(data.controllerId))
					return false;
			}
			if (target instanceof Mob targetMob && isControlled(targetMob)) {
				ControlledMobData targetData = controlledMobs.get(targetMob.m_20148_());
				ControlledMobData myData = controlledMobs.get(this.f_25540_.m_20148_());
				if (targetData != null && myData != null && targetData.teamId.equals(myData.teamId))
					return false;
			}
			return true;
		}
	}

	/**
	 * Steers a slime straight at its target's position each tick, without pathfinding, until it is
	 * within 1 block.
	 */
	private static class SlimeMoveTowardsTargetGoal extends Goal {
		private final Slime slime;

		public SlimeMoveTowardsTargetGoal(Slime slime) {
			this.slime = slime;
		}

		public boolean m_8036_() {
			LivingEntity target = slime.m_5448_();
			return target != null && target.m_6084_();
		}

		public boolean m_8045_() {
			LivingEntity target = slime.m_5448_();
			return target != null && target.m_6084_() && slime.m_20270_(target) > 1.0;
		}

		public boolean m_183429_() {
			return true;
		}

		public void m_8037_() {
			LivingEntity target = slime.m_5448_();
			if (target == null)
				return;
			slime.m_21391_(target, 30.0F, 30.0F);
			slime.m_21566_().m_6849_(target.m_20185_(), target.m_20186_(), target.m_20189_(), 1.0);
		}
	}
}
