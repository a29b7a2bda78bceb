/*
 * Renders the crazy cow entity through the standard mob renderer, with a ModelCrazyCow built from
 * its registered layer and one fixed texture.
 */
package net.mcreator.legendaresweapons.client.renderer;

import net.mcreator.legendaresweapons.client.model.ModelCrazyCow;
import net.mcreator.legendaresweapons.entity.CrazyCowEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CrazyCowRenderer extends MobRenderer<CrazyCowEntity, ModelCrazyCow<CrazyCowEntity>> {
	public CrazyCowRenderer(EntityRendererProvider.Context context) {
		// The last argument is the shadow radius, half a block.
		super(context, new ModelCrazyCow<CrazyCowEntity>(context.m_174023_(ModelCrazyCow.LAYER_LOCATION)), (float) 0.5);
	}

	@Override
	public ResourceLocation m_5478_(CrazyCowEntity entity) {
		return new ResourceLocation("legendaresweapons:textures/entities/crazycowtxt.png");
	}
}
