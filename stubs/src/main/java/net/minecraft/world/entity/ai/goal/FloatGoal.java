// Stand-in for the game's FloatGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

public class FloatGoal extends Goal {
	private final Mob mob;

	public FloatGoal(Mob mob) {
		this.mob = mob;
		this.m_7021_(EnumSet.of(Flag.JUMP));
	}

	@Override
	public boolean m_8036_() { // canUse: in water
		// Ignores lava, unlike the game.
		return this.mob.m_20069_();
	}

	@Override
	public boolean m_183429_() {
		return true;
	}

	/** tick: swims up, as a jump in water does. */
	@Override
	public void m_8037_() {
		if (this.mob.m_217043_().m_188501_() < 0.8F)
			this.mob.m_20256_(this.mob.m_20184_().m_82520_(0.0, 0.04, 0.0));
	}
}
