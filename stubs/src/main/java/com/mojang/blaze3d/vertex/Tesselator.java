// Stand-in for the game's Tesselator: only what this mod calls.
package com.mojang.blaze3d.vertex;

public class Tesselator {
	private static final Tesselator INSTANCE = new Tesselator();
	private final BufferBuilder builder = new BufferBuilder();

	// getInstance
	public static Tesselator m_85913_() {
		return INSTANCE;
	}

	// getBuilder
	public BufferBuilder m_85915_() {
		return builder;
	}

	// end: the quads built since begin are drawn, one log line
	public void m_85914_() {
		// Logs a quad count instead of drawing, as the game's end does.
		if (builder.vertices > 0)
			standin.GameLog.log("render " + builder.vertices / 4 + " quads");
		builder.vertices = 0;
	}
}
