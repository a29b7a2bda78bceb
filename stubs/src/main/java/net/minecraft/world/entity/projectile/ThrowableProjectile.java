// Stand-in for the game's ThrowableProjectile: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class ThrowableProjectile extends Projectile {
	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
		super(type, level);
	}

	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z, Level level) {
		this(type, level);
		this.m_6034_(x, y, z);
	}

	protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
		this(type, shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_(), level);
		this.m_5602_(shooter);
	}

	protected float m_7139_() { // getGravity
		return 0.03F;
	}

	/** tick: hit test along the motion (ProjectileImpactEvent, then onHit), then the move, drag 0.99 (0.8 in water) and gravity. */
	@Override
	public void m_8119_() {
		super.m_8119_();
		// A nether portal or end gateway block counts as an ordinary block hit here; the game's
		// tick lets the projectile enter those.
		this.impact(this.findHit());
		if (this.m_213877_())
			return;
		Vec3 motion = this.m_20184_();
		double x = this.m_20185_() + motion.f_82479_;
		double y = this.m_20186_() + motion.f_82480_;
		double z = this.m_20189_() + motion.f_82481_;
		this.updateRotation();
		motion = motion.m_82490_(this.m_20069_() ? 0.8 : 0.99);
		if (!this.m_20068_())
			motion = motion.m_82520_(0.0, -this.m_7139_(), 0.0);
		this.m_20256_(motion);
		this.m_6034_(x, y, z);
	}
}
