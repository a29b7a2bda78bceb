// Stand-in for the game's AbstractHurtingProjectile: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHurtingProjectile extends Projectile {
	public double f_36813_, f_36814_, f_36815_; // xPower, yPower, zPower

	protected AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, Level level) {
		super(type, level);
	}

	public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, double x, double y, double z, double dx, double dy, double dz, Level level) {
		this(type, level);
		this.m_7678_(x, y, z, this.m_146908_(), this.m_146909_());
		double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
		if (length != 0.0) {
			this.f_36813_ = dx / length * 0.1;
			this.f_36814_ = dy / length * 0.1;
			this.f_36815_ = dz / length * 0.1;
		}
	}

	public AbstractHurtingProjectile(EntityType<? extends AbstractHurtingProjectile> type, LivingEntity shooter, double dx, double dy, double dz, Level level) {
		this(type, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), dx, dy, dz, level);
		this.m_5602_(shooter);
		this.m_146922_(shooter.m_146908_());
		this.m_146926_(shooter.m_146909_());
	}

	protected boolean m_5931_() { // shouldBurn
		return true;
	}

	protected float m_6884_() { // getInertia
		return 0.95F;
	}

	/** tick: no gravity; hit test (ProjectileImpactEvent, then onHit), then the move, with the power added and inertia 0.95 (0.8 in water). */
	@Override
	public void m_8119_() {
		// Here the projectile is discarded on either side once its owner is removed; the game does
		// this only on the server, and it also discards the projectile when its chunk is not
		// loaded.
		if (this.m_37282_() != null && this.m_37282_().m_213877_()) {
			this.m_146870_();
			return;
		}
		super.m_8119_();
		if (this.m_5931_())
			this.m_20254_(1);
		this.impact(this.findHit());
		if (this.m_213877_())
			return;
		Vec3 motion = this.m_20184_();
		double x = this.m_20185_() + motion.f_82479_;
		double y = this.m_20186_() + motion.f_82480_;
		double z = this.m_20189_() + motion.f_82481_;
		this.updateRotation();
		float inertia = this.m_20069_() ? 0.8F : this.m_6884_();
		this.m_20256_(motion.m_82520_(this.f_36813_, this.f_36814_, this.f_36815_).m_82490_(inertia));
		this.m_6034_(x, y, z);
	}
}
