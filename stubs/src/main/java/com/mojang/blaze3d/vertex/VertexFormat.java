// Stand-in for the game's VertexFormat: only what this mod calls.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
	/**
	 * Only QUADS here; the game's Mode also has LINES and others.
	 */
	public enum Mode {
		QUADS
	}
}
