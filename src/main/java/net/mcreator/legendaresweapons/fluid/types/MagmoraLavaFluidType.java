package net.mcreator.legendaresweapons.fluid.types;

import net.minecraftforge.fluids.FluidType;

/**
 * A hot, lava-like fluid: it glows at full light and flows slowly.
 */
public class MagmoraLavaFluidType extends FluidType {
	public MagmoraLavaFluidType() {
		// The same numbers Forge gives vanilla lava's fluid type.
		super(FluidType.Properties.create().lightLevel(15).density(3000).viscosity(6000).temperature(1300));
	}
}
