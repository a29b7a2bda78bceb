// Stand-in for the game's Quaternion: only what this mod calls.
package com.mojang.math;

public class Quaternion {
	private final Vector3f axis;
	private final float degrees;

	/**
	 * Keeps only axis and degrees; the game's Quaternion holds four components.
	 */
	public Quaternion(Vector3f axis, float angle, boolean isDegrees) {
		this.axis = axis;
		this.degrees = isDegrees ? angle : (float) Math.toDegrees(angle);
	}

	@Override
	public String toString() {
		return "rotation " + degrees + " about " + axis;
	}
}
