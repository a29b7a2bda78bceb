// Stand-in for the game's BlockParticleOption: only what this mod calls.
package net.minecraft.core.particles;

public class BlockParticleOption implements ParticleOptions {
}
