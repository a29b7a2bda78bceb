// Stand-in for the game's EntityModelSet: only what this mod calls.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

/**
 * The layer definitions models are baked from: the vanilla layers the mod bakes (their meshes are
 * art, so empty here) and the ones registered by EntityRenderersEvent.RegisterLayerDefinitions.
 */
public class EntityModelSet {
	public static final Map<ModelLayerLocation, Supplier<LayerDefinition>> DEFINITIONS = new HashMap<>();

	static {
		for (ModelLayerLocation vanilla : new ModelLayerLocation[] { ModelLayers.f_171241_, ModelLayers.f_171242_, ModelLayers.f_171214_ })
			DEFINITIONS.put(vanilla, () -> LayerDefinition.m_171565_(new MeshDefinition(), 64, 64));
	}

	// bakeLayer
	public ModelPart m_171103_(ModelLayerLocation location) {
		Supplier<LayerDefinition> definition = DEFINITIONS.get(location);
		if (definition == null)
			throw new IllegalArgumentException("No model for layer " + location);
		// Calls the supplier each bake; the game, once per reload.
		return definition.get().m_171564_();
	}
}
