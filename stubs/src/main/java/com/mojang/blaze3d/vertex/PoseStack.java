// Stand-in for the game's PoseStack: only what this mod calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;
import com.mojang.math.Quaternion;

/**
 * Records the pose as the current scale on each axis (what the log lines read back) and the
 * nesting of push/pop. Rotations and translations are taken but draw nothing.
 */
public class PoseStack {
	private final Deque<Pose> poses = new ArrayDeque<>();

	public PoseStack() {
		poses.addLast(new Pose(1.0F, 1.0F, 1.0F));
	}

	// pushPose
	public void m_85836_() {
		Pose last = m_85850_();
		poses.addLast(new Pose(last.scaleX, last.scaleY, last.scaleZ));
	}

	// popPose
	public void m_85849_() {
		if (poses.size() == 1)
			throw new IllegalStateException("PoseStack popped more than pushed");
		poses.removeLast();
	}

	// translate
	public void m_85837_(double x, double y, double z) {
	}

	// scale
	public void m_85841_(float x, float y, float z) {
		Pose last = m_85850_();
		last.scaleX *= x;
		last.scaleY *= y;
		last.scaleZ *= z;
	}

	// mulPose: a rotation keeps the scale
	public void m_85845_(Quaternion rotation) {
	}

	// last
	public Pose m_85850_() {
		return poses.getLast();
	}

	public static final class Pose {
		public float scaleX, scaleY, scaleZ;
		private final Matrix4f pose = new Matrix4f();
		private final Matrix3f normal = new Matrix3f();

		Pose(float scaleX, float scaleY, float scaleZ) {
			this.scaleX = scaleX;
			this.scaleY = scaleY;
			this.scaleZ = scaleZ;
		}

		// pose
		public Matrix4f m_85861_() {
			// Always this same untouched matrix here; the game's scale, translate and rotations
			// change it.
			return pose;
		}

		// normal
		public Matrix3f m_85864_() {
			return normal;
		}
	}
}
