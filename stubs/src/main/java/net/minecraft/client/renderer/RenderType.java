// Stand-in for the game's RenderType: only what this mod calls.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

/**
 * A named way of drawing (and the texture it binds, for entity types).
 */
public class RenderType {
	private static final RenderType TRANSLUCENT = new RenderType("translucent", null);
	private final String name;
	private final ResourceLocation texture;

	private RenderType(String name, ResourceLocation texture) {
		this.name = name;
		this.texture = texture;
	}

	// translucent (block layer)
	public static RenderType m_110466_() {
		return TRANSLUCENT;
	}

	// entityCutout
	public static RenderType m_110452_(ResourceLocation texture) {
		// A new object is made on each call; the game returns one cached instance per texture.
		return new RenderType("entity_cutout", texture);
	}

	// entityCutoutNoCull
	public static RenderType m_110458_(ResourceLocation texture) {
		return new RenderType("entity_cutout_no_cull", texture);
	}

	// entityTranslucent
	public static RenderType m_110473_(ResourceLocation texture) {
		return new RenderType("entity_translucent", texture);
	}

	@Override
	public String toString() {
		return texture == null ? name : name + "[" + texture + "]";
	}
}
