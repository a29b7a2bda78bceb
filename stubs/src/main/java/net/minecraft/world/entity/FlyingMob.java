// Stand-in for the game's FlyingMob: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class FlyingMob extends Mob {
	protected FlyingMob(EntityType<? extends FlyingMob> type, Level level) {
		super(type, level);
	}

	/** travel: flying mobs keep their height: no gravity, air drag on every axis. */
	@Override
	public void m_7023_(Vec3 input) {
		// The input is ignored here, unlike the game, which applies it.
		this.m_6478_(MoverType.SELF, this.m_20184_());
		this.m_20256_(this.m_20184_().m_82490_(0.91));
		this.f_19789_ = 0.0F;
	}
}
