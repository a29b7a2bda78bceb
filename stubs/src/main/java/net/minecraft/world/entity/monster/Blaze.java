// Stand-in for the game's Blaze: only what this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Blaze extends Monster {
	public Blaze(EntityType<? extends Blaze> type, Level level) {
		super(type, level);
	}

	/** aiStep: sinks slowly when falling. */
	@Override
	public void m_8107_() {
		Vec3 motion = this.m_20184_();
		if (!this.m_20096_() && motion.f_82480_ < 0.0)
			this.m_20256_(motion.m_82542_(1.0, 0.6, 1.0));
		super.m_8107_();
	}

	@Override
	public boolean m_142535_(float distance, float multiplier, net.minecraft.world.damagesource.DamageSource source) { // causeFallDamage
		return false;
	}
}
