// Stand-in for the game's Fluids: only what this mod calls.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

// No fluid, and still water and lava (the sources held by their blocks).
public class Fluids {
	public static final Fluid f_76191_ = reg("empty", new Fluid() { // EMPTY
		@Override
		public int m_7430_(FluidState state) {
			return 0;
		}

		@Override
		public boolean m_7444_(FluidState state) {
			return false;
		}
	});
	public static final FlowingFluid f_76193_ = reg("water", new Source()); // WATER
	public static final FlowingFluid f_76195_ = reg("lava", new Source()); // LAVA

	private static <T extends Fluid> T reg(String id, T fluid) {
		ForgeRegistries.FLUIDS.register(new ResourceLocation("minecraft", id), fluid);
		return fluid;
	}

	private static class Source extends FlowingFluid {
		@Override
		public int m_7430_(FluidState state) {
			return 8;
		}

		@Override
		public boolean m_7444_(FluidState state) {
			return true;
		}
	}
}
