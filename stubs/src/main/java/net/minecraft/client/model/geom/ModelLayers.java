// Stand-in for the game's ModelLayers: only what this mod calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public class ModelLayers {
	// SLIME
	public static final ModelLayerLocation f_171241_ = new ModelLayerLocation(new ResourceLocation("minecraft", "slime"), "main");
	// SLIME_OUTER
	public static final ModelLayerLocation f_171242_ = new ModelLayerLocation(new ResourceLocation("minecraft", "slime"), "outer");
	// WITHER
	public static final ModelLayerLocation f_171214_ = new ModelLayerLocation(new ResourceLocation("minecraft", "wither"), "main");
}
