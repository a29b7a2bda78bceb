// Stand-in for the game's CubeListBuilder: only what this mod calls.
package net.minecraft.client.model.geom.builders;

/**
 * Cubes are model art: the builder takes them and keeps nothing.
 */
public class CubeListBuilder {

	// create
	public static CubeListBuilder m_171558_() {
		return new CubeListBuilder();
	}

	// texOffs
	public CubeListBuilder m_171514_(int u, int v) {
		return this;
	}

	// addBox
	public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation deformation) {
		return this;
	}
}
