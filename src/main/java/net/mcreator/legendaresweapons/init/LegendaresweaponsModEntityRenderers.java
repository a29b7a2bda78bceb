/*
 * Binds a renderer factory to each of four entity types during Forge's renderer registration
 * event, and only on the client dist, so server setup never loads these renderer classes.
 */
package net.mcreator.legendaresweapons.init;

import net.mcreator.legendaresweapons.client.renderer.CrazyCowRenderer;
import net.mcreator.legendaresweapons.client.renderer.SupplyCaseRenderer;
import net.mcreator.legendaresweapons.item.IgnarokItem;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class LegendaresweaponsModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// Each .get() needs its entity type to be registered already, which holds once registries
		// have loaded and this event fires.
		event.registerEntityRenderer(LegendaresweaponsModEntities.SUPPLY_CASE.get(), SupplyCaseRenderer::new);
		event.registerEntityRenderer(LegendaresweaponsModEntities.CRAZY_COW.get(), CrazyCowRenderer::new);
		// The projectile and the thrown axe reuse ThrownItemRenderer, which draws the entity as a
		// flat item, so no model or custom renderer is needed for them.
		event.registerEntityRenderer(LegendaresweaponsModEntities.MAGMORA_PROJECTILE.get(), ThrownItemRenderer::new);
		// THROWN_AXE lives on IgnarokItem, not on LegendaresweaponsModEntities, so the register
		// holding it must also be attached before this runs.
		event.registerEntityRenderer(IgnarokItem.THROWN_AXE.get(), ThrownItemRenderer::new);
	}
}
