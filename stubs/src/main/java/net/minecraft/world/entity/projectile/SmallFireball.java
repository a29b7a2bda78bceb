// Stand-in for the game's SmallFireball: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class SmallFireball extends Fireball {
	public SmallFireball(EntityType<? extends SmallFireball> type, Level level) {
		super(type, level);
	}

	public SmallFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) {
		super(EntityType.f_20527_, shooter, dx, dy, dz, level);
	}

	public SmallFireball(Level level, double x, double y, double z, double dx, double dy, double dz) {
		super(EntityType.f_20527_, x, y, z, dx, dy, dz, level);
	}

	/** onHitEntity: sets the target on fire for 5 seconds and deals 5 fireball damage (none to fire-immune ones). */
	@Override
	protected void m_5790_(EntityHitResult hit) {
		if (this.f_19853_.f_46443_)
			return;
		Entity target = hit.m_82443_();
		if (!target.m_5825_()) {
			int fire = target.m_20094_();
			target.m_20254_(5);
			if (!target.m_6469_(net.minecraft.world.damagesource.DamageSource.m_19349_(this, this.m_37282_()), 5.0F))
				target.m_7311_(fire);
		}
	}

	/** onHitBlock: lights fire on the face it hit, if that place is empty. */
	@Override
	protected void m_8060_(BlockHitResult hit) {
		if (this.f_19853_.f_46443_)
			return;
		BlockPos pos = hit.m_82425_().m_121945_(hit.m_82434_());
		// This ignores mob griefing and always places plain fire; the game checks the rule and
		// gives soul fire on soul blocks.
		if (this.f_19853_.m_8055_(pos).m_60795_())
			this.f_19853_.m_7731_(pos, Blocks.f_50083_.m_49966_(), 11);
	}

	@Override
	protected void m_6532_(HitResult hit) { // onHit
		super.m_6532_(hit);
		if (!this.f_19853_.f_46443_)
			this.m_146870_();
	}
}
