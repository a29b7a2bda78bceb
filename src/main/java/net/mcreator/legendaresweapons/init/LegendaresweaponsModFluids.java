/*
 * Registers the source and flowing forms of magmora lava as two separate fluids. On the client
 * only, it gives both forms the same chunk render layer during client setup.
 */
package net.mcreator.legendaresweapons.init;

import net.mcreator.legendaresweapons.fluid.MagmoraLavaFluid;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LegendaresweaponsModFluids {
	public static final DeferredRegister<Fluid> REGISTRY = DeferredRegister.create(ForgeRegistries.FLUIDS, "legendaresweapons");
	/**
	 * Source and Flowing are separate entries with distinct ids; a placed source spreads as the
	 * flowing variant, so both must exist.
	 */
	public static final RegistryObject<FlowingFluid> MAGMORA_LAVA = REGISTRY.register("magmora_lava", () -> new MagmoraLavaFluid.Source());
	public static final RegistryObject<FlowingFluid> FLOWING_MAGMORA_LAVA = REGISTRY.register("flowing_magmora_lava", () -> new MagmoraLavaFluid.Flowing());

	/**
	 * This nested subscriber is limited to the client dist, which keeps client render classes out
	 * of dedicated-server setup.
	 */
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class FluidsClientSideHandler {
		@SubscribeEvent
		public static void clientSetup(FMLClientSetupEvent event) {
			// Render layers are set per fluid, so the flowing form needs its own call; without it,
			// flowing magmora lava would stay on the default layer and look different from the
			// source.
			ItemBlockRenderTypes.setRenderLayer(MAGMORA_LAVA.get(), RenderType.m_110466_());
			ItemBlockRenderTypes.setRenderLayer(FLOWING_MAGMORA_LAVA.get(), RenderType.m_110466_());
		}
	}
}
