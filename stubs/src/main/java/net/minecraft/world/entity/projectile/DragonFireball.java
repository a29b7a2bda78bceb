// Stand-in for the game's DragonFireball: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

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

	/** onHit: on anything but its owner, leaves a lingering dragon's-breath cloud (Instant Damage II, radius 3 growing to 7 over 600 ticks), on the first living thing within 4 blocks if any, and is gone. */
	@Override
	protected void m_6532_(HitResult hit) {
		super.m_6532_(hit);
		if (hit.m_6662_() == HitResult.Type.ENTITY && ((EntityHitResult) hit).m_82443_() == this.m_37282_())
			return;
		if (!this.f_19853_.f_46443_) {
			AreaEffectCloud cloud = new AreaEffectCloud(this.f_19853_, this.m_20185_(), this.m_20186_(), this.m_20189_());
			if (this.m_37282_() instanceof LivingEntity owner)
				cloud.m_19718_(owner);
			cloud.m_19724_(ParticleTypes.f_123799_);
			cloud.m_19712_(3.0F);
			cloud.m_19734_(600);
			cloud.m_19738_((7.0F - 3.0F) / 600);
			cloud.m_19716_(new MobEffectInstance(MobEffects.f_19602_, 1, 1));
			for (LivingEntity living : this.f_19853_.m_45976_(LivingEntity.class, this.m_20191_().m_82377_(4.0, 2.0, 4.0))) {
				if (this.m_20280_(living) < 16.0) {
					cloud.m_6034_(living.m_20185_(), living.m_20186_(), living.m_20189_());
					break;
				}
			}
			// No level event for sound and particles is sent here, unlike the game, which sends
			// one before adding the cloud.
			this.f_19853_.m_7967_(cloud);
			this.m_146870_();
		}
	}
}
