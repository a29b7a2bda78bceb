// Stand-in for the game's PartPose: only what this mod calls.
package net.minecraft.client.model.geom;

/**
 * Where a part sits: model art, so nothing is kept.
 */
public final class PartPose {
	private PartPose() {
	}

	// offset
	public static PartPose m_171419_(float x, float y, float z) {
		return new PartPose();
	}
}
