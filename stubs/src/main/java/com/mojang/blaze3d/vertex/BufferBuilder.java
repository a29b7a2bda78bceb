// Stand-in for the game's BufferBuilder: only what this mod calls.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
	// begin
	public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
	}
}
