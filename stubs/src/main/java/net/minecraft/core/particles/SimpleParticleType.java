// Stand-in for the game's SimpleParticleType: only what this mod calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
	public SimpleParticleType(ResourceLocation id) {
		super(id);
	}

	public String m_5942_() {
		return getId().toString();
	}
}
