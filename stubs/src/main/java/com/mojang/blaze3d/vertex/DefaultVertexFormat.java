// Stand-in for the game's DefaultVertexFormat: only what this mod calls.
package com.mojang.blaze3d.vertex;

/**
 * This format holds no vertex elements, unlike the game's one.
 */
public class DefaultVertexFormat {
	// POSITION_COLOR
	public static final VertexFormat f_85815_ = new VertexFormat();
}
