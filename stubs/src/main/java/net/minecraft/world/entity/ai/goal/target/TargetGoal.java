// Stand-in for the game's TargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public abstract class TargetGoal extends net.minecraft.world.entity.ai.goal.Goal {
	protected final Mob f_26135_; // mob
	protected final boolean f_26136_; // mustSee
	protected LivingEntity f_26137_; // targetMob
	private int unseenTicks;

	public TargetGoal(Mob mob, boolean mustSee) {
		this.f_26135_ = mob;
		this.f_26136_ = mustSee;
	}

	/**
	 * A missing follow range gives 16 here; vanilla reads the attribute with no fallback.
	 */
	protected double m_7623_() { // getFollowDistance
		AttributeInstance range = this.f_26135_.m_21051_(Attributes.f_22277_);
		return range == null ? 16.0 : range.m_22135_();
	}

	/** canAttack: a living, attackable target that is not a creative or spectator player. */
	boolean canAttack(LivingEntity target) {
		if (target == null || target == this.f_26135_ || !target.m_6084_() || !target.m_6097_())
			return false;
		return !(target instanceof Player player && (player.m_5833_() || player.m_7500_()));
	}

	@Override
	public boolean m_8045_() {
		LivingEntity target = this.f_26135_.m_5448_();
		if (target == null)
			target = this.f_26137_;
		// Vanilla also drops a target on the mob's own team.
		if (!this.canAttack(target))
			return false;
		double range = this.m_7623_();
		if (this.f_26135_.m_20280_(target) > range * range)
			return false;
		if (this.f_26136_) {
			if (this.f_26135_.m_21574_().m_148306_(target))
				this.unseenTicks = 0;
			else if (++this.unseenTicks > 60)
				return false;
		}
		this.f_26135_.m_6710_(target);
		return true;
	}

	@Override
	public void m_8056_() {
		this.unseenTicks = 0;
	}

	@Override
	public void m_8041_() {
		this.f_26135_.m_6710_(null);
		this.f_26137_ = null;
	}
}
