// Stand-in for the game's WitherSkull: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class WitherSkull extends AbstractHurtingProjectile {
	private boolean dangerous;

	public WitherSkull(EntityType<? extends WitherSkull> type, Level level) {
		super(type, level);
	}

	public WitherSkull(Level level, LivingEntity shooter, double dx, double dy, double dz) {
		super(EntityType.f_20498_, shooter, dx, dy, dz, level);
	}

	public void m_37629_(boolean dangerous) { // setDangerous
		this.dangerous = dangerous;
	}

	@Override
	protected float m_6884_() { // getInertia
		return this.dangerous ? 0.73F : super.m_6884_();
	}

	@Override
	protected boolean m_5931_() { // shouldBurn
		return false;
	}

	/** onHitEntity: 8 damage (wither skull) and Wither II for 10 seconds. */
	@Override
	protected void m_5790_(EntityHitResult hit) {
		if (this.f_19853_.f_46443_)
			return;
		Entity target = hit.m_82443_();
		Entity owner = this.m_37282_();
		// The game also heals the owner 5 when this hit kills the target; this stub does not.
		boolean hurt = owner instanceof LivingEntity ? target.m_6469_(DamageSource.m_19355_(this, owner), 8.0F) : target.m_6469_(DamageSource.f_19319_, 5.0F);
		// Always 10 seconds here; the game gives none on easy, 10 on normal and 40 on hard.
		if (hurt && target instanceof LivingEntity living)
			living.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 200, 1), this.m_37282_());
	}

	/** onHit: a small explosion (power 1), then gone. */
	@Override
	protected void m_6532_(HitResult hit) {
		super.m_6532_(hit);
		if (!this.f_19853_.f_46443_) {
			// Blocks always break here; the game follows the mobGriefing rule.
			this.f_19853_.m_46518_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1.0F, false, Explosion.BlockInteraction.DESTROY);
			this.m_146870_();
		}
	}
}
