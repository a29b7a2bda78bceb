// Stand-in for the game's MeleeAttackGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

public class MeleeAttackGoal extends Goal {
	protected final PathfinderMob f_25540_; // mob
	private final double speedModifier;
	private final boolean followingTargetEvenIfNotSeen;
	private int ticksUntilNextPathRecalculation;
	private int ticksUntilNextAttack;

	public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
		this.f_25540_ = mob;
		this.speedModifier = speedModifier;
		this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}

	/**
	 * Vanilla also needs a path to the target or the target within reach; this stub only asks for
	 * a living target.
	 */
	@Override
	public boolean m_8036_() { // canUse: a living target
		LivingEntity target = this.f_25540_.m_5448_();
		return target != null && target.m_6084_();
	}

	@Override
	public boolean m_8045_() { // canContinueToUse
		LivingEntity target = this.f_25540_.m_5448_();
		if (target == null || !target.m_6084_())
			return false;
		if (!this.followingTargetEvenIfNotSeen && this.f_25540_.m_21573_().m_26571_() && !this.f_25540_.m_21574_().m_148306_(target))
			return false;
		return !(target instanceof Player player && (player.m_5833_() || player.m_7500_()));
	}

	@Override
	public void m_8056_() {
		this.f_25540_.m_21573_().m_5624_(this.f_25540_.m_5448_(), this.speedModifier);
		this.ticksUntilNextPathRecalculation = 0;
		this.ticksUntilNextAttack = 0;
	}

	@Override
	public void m_8041_() {
		this.f_25540_.m_21573_().m_26573_();
	}

	@Override
	public boolean m_183429_() {
		return true;
	}

	/** tick: looks at the target, walks to it, and hits it when within reach, once every 20 ticks. */
	@Override
	public void m_8037_() {
		LivingEntity target = this.f_25540_.m_5448_();
		if (target == null)
			return;
		this.f_25540_.m_21563_().m_24960_(target, 30.0F, 30.0F);
		double distSqr = this.f_25540_.m_20275_(target.m_20185_(), target.m_20186_(), target.m_20189_());
		this.ticksUntilNextPathRecalculation = Math.max(this.ticksUntilNextPathRecalculation - 1, 0);
		if (this.ticksUntilNextPathRecalculation <= 0 && (this.followingTargetEvenIfNotSeen || this.f_25540_.m_21574_().m_148306_(target))) {
			// This stub always waits 4 ticks; vanilla waits 4 to 10 ticks, and longer for far
			// targets.
			this.ticksUntilNextPathRecalculation = 4;
			this.f_25540_.m_21573_().m_5624_(target, this.speedModifier);
		}
		this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
		this.m_6739_(target, distSqr);
	}

	protected void m_6739_(LivingEntity target, double distSqr) { // checkAndPerformAttack
		double reach = this.f_25540_.m_20205_() * 2.0F * this.f_25540_.m_20205_() * 2.0F + target.m_20205_();
		if (distSqr <= reach && this.ticksUntilNextAttack <= 0) {
			this.ticksUntilNextAttack = 20;
			// Vanilla also swings the main arm.
			this.f_25540_.m_7327_(target);
		}
	}
}
