// Stand-in for the game's ParticleType: only what this mod calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleType<T extends ParticleOptions> {
	private final ResourceLocation id;

	public ParticleType(ResourceLocation id) {
		this.id = id;
	}

	// the registry id (the game reads it from the particle registry)
	public ResourceLocation getId() {
		return id;
	}
}
