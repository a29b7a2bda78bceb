// Stand-in for the game's LookAtPlayerGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
	protected final Mob f_25512_; // mob
	protected Entity f_25513_; // lookAt
	protected final float f_25514_; // lookDistance
	private int lookTime;
	protected final Class<? extends LivingEntity> f_25516_; // lookAtType

	public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
		this.f_25512_ = mob;
		this.f_25516_ = lookAtType;
		this.f_25514_ = lookDistance;
		this.m_7021_(EnumSet.of(Flag.LOOK));
	}

	/** canUse: now and then (2% a tick) picks the nearest entity of the type within the distance, or the target. */
	@Override
	public boolean m_8036_() {
		if (this.f_25512_.m_217043_().m_188501_() >= 0.02F)
			return false;
		if (this.f_25512_.m_5448_() != null)
			this.f_25513_ = this.f_25512_.m_5448_();
		else {
			this.f_25513_ = null;
			double best = Double.MAX_VALUE;
			// This stub skips only the mob itself; vanilla's search also passes over entities that
			// ride with the mob.
			for (LivingEntity e : this.f_25512_.f_19853_.m_6443_(this.f_25516_, this.f_25512_.m_20191_().m_82377_(this.f_25514_, 3.0, this.f_25514_), e -> e != this.f_25512_)) {
				double d = this.f_25512_.m_20280_(e);
				if (d <= this.f_25514_ * this.f_25514_ && d < best) {
					best = d;
					this.f_25513_ = e;
				}
			}
		}
		return this.f_25513_ != null;
	}

	@Override
	public boolean m_8045_() {
		return this.f_25513_.m_6084_() && this.f_25512_.m_20280_(this.f_25513_) <= this.f_25514_ * this.f_25514_ && this.lookTime > 0;
	}

	@Override
	public void m_8056_() {
		this.lookTime = 40 + this.f_25512_.m_217043_().m_188503_(40);
	}

	@Override
	public void m_8041_() {
		this.f_25513_ = null;
	}

	@Override
	public void m_8037_() {
		if (this.f_25513_.m_6084_())
			this.f_25512_.m_21563_().m_24946_(this.f_25513_.m_20185_(), this.f_25513_.m_20188_(), this.f_25513_.m_20189_());
		this.lookTime--;
	}
}
