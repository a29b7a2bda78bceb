/*
 * Registers a single fluid type, magmora_lava, through a deferred register in the
 * legendaresweapons namespace.
 */
package net.mcreator.legendaresweapons.init;

import net.mcreator.legendaresweapons.fluid.types.MagmoraLavaFluidType;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LegendaresweaponsModFluidTypes {
	public static final DeferredRegister<FluidType> REGISTRY = DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "legendaresweapons");
	/**
	 * The supplier constructs MagmoraLavaFluidType only when Forge runs registration for fluid
	 * types.
	 */
	public static final RegistryObject<FluidType> MAGMORA_LAVA_TYPE = REGISTRY.register("magmora_lava", () -> new MagmoraLavaFluidType());
}
