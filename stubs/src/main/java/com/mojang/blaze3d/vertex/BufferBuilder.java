// Stand-in for the game's BufferBuilder: only what this mod calls.
package com.mojang.blaze3d.vertex;

public class BufferBuilder implements VertexConsumer {
	int vertices; // ended since begin; the Tesselator's end reads them

	// begin
	public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
		// Mode and format are ignored here; the game's BufferBuilder lays data by them.
		vertices = 0;
	}

	// endVertex
	@Override
	public void m_5752_() {
		vertices++;
	}
}
