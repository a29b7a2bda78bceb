// Stand-in for the game's WitherBoss: only what this mod calls.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.WitherSkull;
import net.minecraft.world.level.Level;

/** The wither hovers where it is (no gravity); the stand-in does not fly it around. */
public class WitherBoss extends net.minecraft.world.entity.monster.Monster implements net.minecraft.world.entity.monster.RangedAttackMob {
	public WitherBoss(EntityType<? extends WitherBoss> type, Level level) {
		super(type, level);
		this.m_20242_(true);
	}

	/** performRangedAttack: a wither skull from its head at the target (a blue, dangerous one now and then). */
	@Override
	public void m_6504_(LivingEntity target, float power) {
		double headY = this.m_20186_() + 3.0;
		double dx = target.m_20185_() - this.m_20185_();
		double dy = target.m_20186_() + target.m_20192_() * 0.5 - headY;
		double dz = target.m_20189_() - this.m_20189_();
		WitherSkull skull = new WitherSkull(this.f_19853_, this, dx, dy, dz);
		skull.m_5602_(this);
		if (this.f_19796_.m_188501_() < 0.001F)
			skull.m_37629_(true);
		skull.m_6034_(this.m_20185_(), headY, this.m_20189_());
		// No shoot sound here, unlike the game's wither.
		this.f_19853_.m_7967_(skull);
	}
}
