// Stand-in for the game's VertexConsumer: only what this mod calls.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Matrix3f;
import com.mojang.math.Matrix4f;

/**
 * Vertices are not drawn: every call answers the same consumer so chains run through.
 */
public interface VertexConsumer {
	// vertex
	default VertexConsumer m_85982_(Matrix4f matrix, float x, float y, float z) {
		// Records nothing; in the game BufferBuilder writes each value into its buffer.
		return this;
	}

	// color
	default VertexConsumer m_6122_(int r, int g, int b, int a) {
		return this;
	}

	// uv
	default VertexConsumer m_7421_(float u, float v) {
		return this;
	}

	// overlayCoords
	default VertexConsumer m_86008_(int overlay) {
		return this;
	}

	// uv2 (light)
	default VertexConsumer m_85969_(int light) {
		return this;
	}

	// normal
	default VertexConsumer m_85977_(Matrix3f normal, float x, float y, float z) {
		return this;
	}

	// endVertex
	default void m_5752_() {
	}
}
