// Stand-in for the game's LookControl: only what this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookControl {
	protected final Mob f_24937_; // mob
	private float yMaxRotSpeed;
	private float xMaxRotAngle;
	private int lookAtCooldown;
	private double wantedX, wantedY, wantedZ;

	public LookControl(Mob mob) {
		this.f_24937_ = mob;
	}

	public void m_148051_(Entity entity) { // setLookAt
		this.m_24946_(entity.m_20185_(), eyeY(entity), entity.m_20189_());
	}

	public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) { // setLookAt
		this.m_24950_(entity.m_20185_(), eyeY(entity), entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
	}

	public void m_24946_(double x, double y, double z) { // setLookAt
		// This stub always turns at most 10 degrees a tick; vanilla uses the mob's head turn
		// speed, which subclasses may change.
		this.m_24950_(x, y, z, 10.0F, this.f_24937_.m_8132_());
	}

	public void m_24950_(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) { // setLookAt
		this.wantedX = x;
		this.wantedY = y;
		this.wantedZ = z;
		this.yMaxRotSpeed = yMaxRotSpeed;
		this.xMaxRotAngle = xMaxRotAngle;
		this.lookAtCooldown = 2;
	}

	private static double eyeY(Entity entity) {
		return entity instanceof LivingEntity ? entity.m_20188_() : (entity.m_20191_().f_82289_ + entity.m_20191_().f_82292_) / 2.0;
	}

	/** tick: turns the head (and pitch) towards the wanted point while a look is set. */
	public void m_8128_() {
		// Vanilla's tick also zeroes the pitch first for some mobs and keeps the head near the
		// body while the mob is pathing.
		if (this.lookAtCooldown > 0) {
			this.lookAtCooldown--;
			double dx = this.wantedX - this.f_24937_.m_20185_();
			double dy = this.wantedY - this.f_24937_.m_20188_();
			double dz = this.wantedZ - this.f_24937_.m_20189_();
			double horizontal = Math.sqrt(dx * dx + dz * dz);
			if (Math.abs(dy) > 1.0E-5 || Math.abs(horizontal) > 1.0E-5) {
				float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
				float pitch = (float) -(Math.atan2(dy, horizontal) * 180.0 / Math.PI);
				this.f_24937_.f_20885_ = rotlerp(this.f_24937_.f_20885_, yaw, this.yMaxRotSpeed);
				this.f_24937_.m_146926_(rotlerp(this.f_24937_.m_146909_(), pitch, this.xMaxRotAngle));
			}
		} else {
			this.f_24937_.f_20885_ = rotlerp(this.f_24937_.f_20885_, this.f_24937_.f_20883_, 10.0F);
		}
	}

	/** rotlerp: from one angle towards another by at most maxStep degrees. */
	public static float rotlerp(float from, float to, float maxStep) {
		float delta = to - from;
		while (delta < -180.0F)
			delta += 360.0F;
		while (delta >= 180.0F)
			delta -= 360.0F;
		delta = Math.max(-maxStep, Math.min(maxStep, delta));
		return from + delta;
	}
}
