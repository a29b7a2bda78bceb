// Stand-in for the game's LightningBolt: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class LightningBolt extends Entity {
	private int life = 2;

	public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
		super(type, level);
	}

	@Override
	protected void m_8097_() { // defineSynchedData
	}

	@Override
	protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
	}

	@Override
	protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
	}

	/** tick: thunders on its first tick, strikes every living thing within 3 blocks while it lasts (3 ticks), then is gone. */
	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.life == 2)
			standin.GameLog.log("sound minecraft:entity.lightning_bolt.thunder at " + this.m_20185_() + " " + this.m_20186_() + " " + this.m_20189_());
		this.life--;
		if (this.life < 0) {
			this.m_146870_();
			return;
		}
		if (this.f_19853_ instanceof ServerLevel serverLevel) {
			AABB box = new AABB(this.m_20185_() - 3.0, this.m_20186_() - 3.0, this.m_20189_() - 3.0, this.m_20185_() + 3.0, this.m_20186_() + 6.0 + 3.0, this.m_20189_() + 3.0);
			// Unlike the game, this stub posts no EntityStruckByLightningEvent and sets no fire.
			for (Entity entity : this.f_19853_.m_45933_(this, box))
				if (entity.m_6084_())
					entity.m_8038_(serverLevel, this);
		}
	}
}
