/*
 * Defines the two forms of the mod's lava-like liquid, source and flowing, over one shared
 * Properties. The base ForgeFlowingFluid does the spreading, and each subclass only says how much
 * fluid a state holds and whether it is a source.
 */
package net.mcreator.legendaresweapons.fluid;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModBlocks;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModFluidTypes;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModFluids;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.fluids.ForgeFlowingFluid;

/**
 * Source and flowing forms share one set of properties; each form finds the other and its block
 * through suppliers, so nothing is looked up before registration.
 */
public abstract class MagmoraLavaFluid extends ForgeFlowingFluid {
	/**
	 * With a source amount of 8 and a drop of 2 per block, flow goes 8, 6, 4, 2, so it reaches
	 * three blocks out. It updates every 30 ticks.
	 */
	public static final ForgeFlowingFluid.Properties PROPERTIES = new ForgeFlowingFluid.Properties(() -> LegendaresweaponsModFluidTypes.MAGMORA_LAVA_TYPE.get(), () -> LegendaresweaponsModFluids.MAGMORA_LAVA.get(),
			() -> LegendaresweaponsModFluids.FLOWING_MAGMORA_LAVA.get()).explosionResistance(100f).tickRate(30).levelDecreasePerBlock(2).slopeFindDistance(2).block(() -> (LiquidBlock) LegendaresweaponsModBlocks.MAGMORA_LAVA.get());

	/**
	 * Private, so the two nested forms are the only subclasses.
	 */
	private MagmoraLavaFluid() {
		super(PROPERTIES);
	}

	public static class Source extends MagmoraLavaFluid {
		public Source() {
			super();
		}

		@Override
		public int m_7430_(FluidState state) {
			return 8;
		}

		@Override
		public boolean m_7444_(FluidState state) {
			return true;
		}
	}

	public static class Flowing extends MagmoraLavaFluid {
		public Flowing() {
			super();
		}

		@Override
		protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
			super.m_7180_(builder);
			// The flowing form keeps its amount in this added state property, which the source
			// form never reads.
			builder.m_61104_(f_75948_);
		}

		@Override
		public int m_7430_(FluidState state) {
			return state.m_61143_(f_75948_);
		}

		@Override
		public boolean m_7444_(FluidState state) {
			return false;
		}
	}
}
