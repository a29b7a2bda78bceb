// Stand-in for the game's NearestAttackableTargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
	protected final Class<T> f_26048_; // targetType
	protected final int f_26049_; // randomInterval
	private final Predicate<LivingEntity> selector;
	protected LivingEntity f_26050_; // target

	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
		this(mob, targetType, 10, mustSee, false, null);
	}

	/**
	 * This stub ignores mustReach; vanilla then also requires a path that reaches the target.
	 */
	public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
		super(mob, mustSee);
		this.f_26048_ = targetType;
		this.f_26049_ = randomInterval;
		this.selector = selector;
		this.m_7021_(EnumSet.of(Flag.TARGET));
	}

	/** canUse: now and then (one chance in randomInterval) looks for the nearest fitting target within follow range. */
	@Override
	public boolean m_8036_() {
		if (this.f_26049_ > 0 && this.f_26135_.m_217043_().m_188503_(this.f_26049_) != 0)
			return false;
		double range = this.m_7623_();
		AABB box = this.f_26135_.m_20191_().m_82377_(range, 4.0, range);
		LivingEntity nearest = null;
		double best = Double.MAX_VALUE;
		for (T candidate : this.f_26135_.f_19853_.m_6443_(this.f_26048_, box, e -> true)) {
			if (!this.canAttack(candidate) || (this.selector != null && !this.selector.test(candidate)))
				continue;
			// Range is flat here; vanilla shrinks it for invisible or sneaking targets, down to
			// two blocks.
			double d = this.f_26135_.m_20280_(candidate);
			if (d <= range * range && d < best && (!this.f_26136_ || this.f_26135_.m_21574_().m_148306_(candidate))) {
				best = d;
				nearest = candidate;
			}
		}
		this.f_26050_ = nearest;
		return nearest != null;
	}

	@Override
	public void m_8056_() {
		this.f_26135_.m_6710_(this.f_26050_);
		super.m_8056_();
	}
}
