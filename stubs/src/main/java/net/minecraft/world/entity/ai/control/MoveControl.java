// Stand-in for the game's MoveControl: only what this mod calls.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
	protected final Mob f_24974_; // mob
	protected double f_24975_, f_24976_, f_24977_; // wantedX, wantedY, wantedZ
	protected double f_24978_; // speedModifier
	private boolean moving;

	public MoveControl(Mob mob) {
		this.f_24974_ = mob;
	}

	public void m_6849_(double x, double y, double z, double speed) { // setWantedPosition
		this.f_24975_ = x;
		this.f_24976_ = y;
		this.f_24977_ = z;
		this.f_24978_ = speed;
		this.moving = true;
	}

	/** tick: faces the wanted position and walks towards it at speed modifier times movement speed; jumps when walking into a wall. */
	public void m_8126_() {
		if (!this.moving) {
			this.f_24974_.f_20902_ = 0.0F;
			return;
		}
		this.moving = false;
		double dx = this.f_24975_ - this.f_24974_.m_20185_();
		double dz = this.f_24977_ - this.f_24974_.m_20189_();
		double dy = this.f_24976_ - this.f_24974_.m_20186_();
		if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
			this.f_24974_.f_20902_ = 0.0F;
			return;
		}
		float yaw = (float) (Math.atan2(dz, dx) * 180.0 / Math.PI) - 90.0F;
		this.f_24974_.m_146922_(LookControl.rotlerp(this.f_24974_.m_146908_(), yaw, 90.0F));
		this.f_24974_.m_7910_((float) (this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_)));
		// Jumps on any wall bump here, unlike the game, which checks the height ahead.
		if (this.f_24974_.f_19862_ && this.f_24974_.m_20096_())
			this.f_24974_.m_20334_(this.f_24974_.m_20184_().f_82479_, 0.42, this.f_24974_.m_20184_().f_82481_);
	}
}
