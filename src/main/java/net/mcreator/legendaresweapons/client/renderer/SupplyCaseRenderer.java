package net.mcreator.legendaresweapons.client.renderer;

import net.mcreator.legendaresweapons.client.model.ModelSupplyCase;
import net.mcreator.legendaresweapons.entity.SupplyCaseEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * 0.5 is the shadow radius; the model comes from its own registered layer.
 */
public class SupplyCaseRenderer extends MobRenderer<SupplyCaseEntity, ModelSupplyCase<SupplyCaseEntity>> {
	public SupplyCaseRenderer(EntityRendererProvider.Context context) {
		super(context, new ModelSupplyCase<SupplyCaseEntity>(context.m_174023_(ModelSupplyCase.LAYER_LOCATION)), (float) 0.5);
	}

	@Override
	public ResourceLocation m_5478_(SupplyCaseEntity entity) {
		// One fixed texture for every supply case.
		return new ResourceLocation("legendaresweapons:textures/entities/texturesupplycase.png");
	}
}
