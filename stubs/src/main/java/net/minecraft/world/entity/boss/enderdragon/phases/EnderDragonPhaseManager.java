// Stand-in for the game's EnderDragonPhaseManager: only what this mod calls.
package net.minecraft.world.entity.boss.enderdragon.phases;

import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

public class EnderDragonPhaseManager {
	private final EnderDragon dragon;
	private EnderDragonPhase<?> phase;

	public EnderDragonPhaseManager(EnderDragon dragon) {
		this.dragon = dragon;
	}

	public void m_31416_(EnderDragonPhase<?> phase) { // setPhase
		// Only stores the phase; the game's also begins it.
		this.phase = phase;
	}

}
