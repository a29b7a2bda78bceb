// Stand-in for the game's WaterAvoidingRandomStrollGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
	protected final PathfinderMob f_25725_; // mob
	protected final double f_25729_; // speedModifier
	private double wantedX, wantedY, wantedZ;

	public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
		this.f_25725_ = mob;
		this.f_25729_ = speedModifier;
		this.m_7021_(EnumSet.of(Flag.MOVE));
	}

	/** canUse: once in a while (1 in 120 ticks) picks a spot up to 10 blocks away on dry ground. */
	@Override
	public boolean m_8036_() {
		// Never strolls in water here; the game then heads for land.
		if (this.f_25725_.m_217043_().m_188503_(120) != 0 || this.f_25725_.m_20069_())
			return false;
		this.wantedX = this.f_25725_.m_20185_() + this.f_25725_.m_217043_().m_188503_(21) - 10;
		this.wantedY = this.f_25725_.m_20186_();
		this.wantedZ = this.f_25725_.m_20189_() + this.f_25725_.m_217043_().m_188503_(21) - 10;
		return true;
	}

	@Override
	public boolean m_8045_() {
		return !this.f_25725_.m_21573_().m_26571_();
	}

	@Override
	public void m_8056_() {
		this.f_25725_.m_21573_().m_26519_(this.wantedX, this.wantedY, this.wantedZ, this.f_25729_);
	}

	@Override
	public void m_8041_() {
		this.f_25725_.m_21573_().m_26573_();
	}
}
