// Stand-in for the game's Creeper: only what this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

public class Creeper extends Monster {
	private int swell;
	private int swellDir = -1;

	public Creeper(EntityType<? extends Creeper> type, Level level) {
		super(type, level);
	}

	public void m_32283_(int dir) { // setSwellDir
		this.swellDir = dir;
	}

	/** tick: swells while its swell direction is up; at 30 it explodes (power 3) and is gone. */
	@Override
	public void m_8119_() {
		if (this.m_6084_()) {
			this.swell = Math.max(0, this.swell + this.swellDir);
			if (this.swell >= 30) {
				this.swell = 30;
				if (!this.f_19853_.f_46443_) {
					this.f_20890_ = true;
					// Always breaks blocks; the game's creeper obeys mobGriefing.
					this.f_19853_.m_46511_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.0F, Explosion.BlockInteraction.DESTROY);
					this.m_146870_();
				}
			}
		}
		super.m_8119_();
	}
}
