// Stand-in for the game's LargeFireball: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class LargeFireball extends Fireball {
	private int explosionPower = 1;

	public LargeFireball(EntityType<? extends LargeFireball> type, Level level) {
		super(type, level);
	}

	public LargeFireball(Level level, LivingEntity shooter, double dx, double dy, double dz, int explosionPower) {
		super(EntityType.f_20463_, shooter, dx, dy, dz, level);
		this.explosionPower = explosionPower;
	}

	/** onHit: explodes with its power (setting fires), then is gone. */
	@Override
	protected void m_6532_(HitResult hit) {
		super.m_6532_(hit);
		if (!this.f_19853_.f_46443_) {
			// This always sets fires and breaks blocks; the game ties both to the mob-griefing
			// rule.
			this.f_19853_.m_46518_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), this.explosionPower, true, Explosion.BlockInteraction.DESTROY);
			this.m_146870_();
		}
	}

	/** onHitEntity: 6 fireball damage to what it hit. */
	@Override
	protected void m_5790_(EntityHitResult hit) {
		if (!this.f_19853_.f_46443_)
			hit.m_82443_().m_6469_(DamageSource.m_19349_(this, this.m_37282_()), 6.0F);
	}
}
