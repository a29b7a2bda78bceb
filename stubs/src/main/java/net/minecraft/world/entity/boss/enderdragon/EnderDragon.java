// Stand-in for the game's EnderDragon: only what this mod calls.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhaseManager;
import net.minecraft.world.level.Level;

/** The dragon does not fly its phases in the stand-in: it hovers in place and flaps its wings. */
public class EnderDragon extends net.minecraft.world.entity.Mob implements net.minecraft.world.entity.monster.Enemy {
	public float f_31081_; // oFlapTime
	public float f_31082_; // flapTime
	private final EnderDragonPhaseManager phaseManager = new EnderDragonPhaseManager(this);

	public EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
		super(type, level);
		this.m_20242_(true);
		this.f_19794_ = true;
	}

	public EnderDragonPhaseManager m_31157_() { // getPhaseManager
		return this.phaseManager;
	}

	/** aiStep: the wings flap on. */
	@Override
	public void m_8107_() {
		this.f_31081_ = this.f_31082_;
		// A fixed step each tick; the game's dragon flaps faster or slower with its motion.
		this.f_31082_ += 0.1F;
		super.m_8107_();
	}
}
