// Stand-in for the game's Ghast: only what this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Ghast extends net.minecraft.world.entity.FlyingMob implements Enemy {
	private boolean charging;

	public Ghast(EntityType<? extends Ghast> type, Level level) {
		super(type, level);
	}

	public void m_32758_(boolean charging) { // setCharging
		this.charging = charging;
	}
}
