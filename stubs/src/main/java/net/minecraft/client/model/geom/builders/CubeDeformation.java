// Stand-in for the game's CubeDeformation: only what this mod calls.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
	/**
	 * Discards grow; the game keeps it.
	 */
	public CubeDeformation(float grow) {
	}
}
