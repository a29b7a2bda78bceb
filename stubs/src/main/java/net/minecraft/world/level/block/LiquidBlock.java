// Stand-in for the game's LiquidBlock: only what this mod calls.
package net.minecraft.world.level.block;

import java.util.function.Supplier;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;

// The block of a fluid: it holds the fluid's source.
public class LiquidBlock extends Block {
	private final Supplier<? extends FlowingFluid> fluid;

	public LiquidBlock(Supplier<? extends FlowingFluid> fluid, Properties properties) {
		super(properties);
		this.fluid = fluid;
	}

	@Override
	protected FluidState m_5888_(BlockState state) {
		// Always the source here; the game's liquid block also has a level property.
		return fluid.get().m_76145_();
	}
}
