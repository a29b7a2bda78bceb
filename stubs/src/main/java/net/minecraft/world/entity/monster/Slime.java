// Stand-in for the game's Slime: only what this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;

/** A size-1 (small) slime: the game picks a random size when one spawns, the stand-in always the small one. */
public class Slime extends net.minecraft.world.entity.Mob implements Enemy {
	private final int size = 1;

	public Slime(EntityType<? extends Slime> type, Level level) {
		super(type, level);
	}

	public int m_33632_() { // getSize
		return this.size;
	}

	@Override
	public EntityDimensions m_6972_(Pose pose) { // getDimensions
		return super.m_6972_(pose).m_20388_(0.255F * this.m_33632_());
	}
}
