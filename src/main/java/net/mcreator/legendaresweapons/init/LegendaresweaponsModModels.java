/*
 * Registers client-side layer definitions for three entity models on the mod event bus, one entry
 * per model.
 */
package net.mcreator.legendaresweapons.init;

import net.mcreator.legendaresweapons.client.model.ModelCrazyCow;
import net.mcreator.legendaresweapons.client.model.ModelMinerHelmet;
import net.mcreator.legendaresweapons.client.model.ModelSupplyCase;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class LegendaresweaponsModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Each entry pairs a model's LAYER_LOCATION with a factory. The event calls the factory
		// later to build the layer, so a renderer that asks for a location not registered here
		// finds nothing under it.
		event.registerLayerDefinition(ModelSupplyCase.LAYER_LOCATION, ModelSupplyCase::createBodyLayer);
		event.registerLayerDefinition(ModelMinerHelmet.LAYER_LOCATION, ModelMinerHelmet::createBodyLayer);
		event.registerLayerDefinition(ModelCrazyCow.LAYER_LOCATION, ModelCrazyCow::createBodyLayer);
	}
}
