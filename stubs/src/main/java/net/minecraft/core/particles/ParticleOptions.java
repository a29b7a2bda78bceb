// Stand-in for the game's ParticleOptions: only what this mod calls.
package net.minecraft.core.particles;

public interface ParticleOptions {
	// writeToString: the particle id, and for a block particle the block's id after it
	String m_5942_();
}
