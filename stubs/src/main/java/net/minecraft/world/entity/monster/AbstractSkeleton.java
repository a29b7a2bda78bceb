// Stand-in for the game's AbstractSkeleton: only what this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends Monster implements RangedAttackMob {
	protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
		super(type, level);
	}

	/** performRangedAttack: an arrow at the target, aimed a little high for the drop. */
	@Override
	public void m_6504_(LivingEntity target, float power) {
		Arrow arrow = new Arrow(this.f_19853_, this);
		double dx = target.m_20185_() - this.m_20185_();
		double dy = target.m_20227_(1.0 / 3.0) - arrow.m_20186_();
		double dz = target.m_20189_() - this.m_20189_();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		// Spread fixed at 6; the game's shrinks with difficulty (normal: 6).
		arrow.m_6686_(dx, dy + horizontal * 0.2, dz, 1.6F, 6.0F);
		this.f_19853_.m_7967_(arrow);
	}
}
