// Stand-in for the game's DragonFireball: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/** The game leaves a lingering dragon's-breath cloud where it lands; the stand-in has no such cloud. */
public class DragonFireball extends AbstractHurtingProjectile {
	public DragonFireball(EntityType<? extends DragonFireball> type, Level level) {
		super(type, level);
	}

	public DragonFireball(Level level, LivingEntity shooter, double dx, double dy, double dz) {
		super(EntityType.f_20561_, shooter, dx, dy, dz, level);
	}

	@Override
	protected boolean m_5931_() { // shouldBurn
		return false;
	}

	/** onHit: gone on anything but its owner. */
	@Override
	protected void m_6532_(HitResult hit) {
		super.m_6532_(hit);
		if (hit.m_6662_() == HitResult.Type.ENTITY && ((EntityHitResult) hit).m_82443_() == this.m_37282_())
			return;
		if (!this.f_19853_.f_46443_)
			this.m_146870_();
	}
}
