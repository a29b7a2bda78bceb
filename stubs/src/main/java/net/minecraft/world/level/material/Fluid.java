// Stand-in for the game's Fluid: only what this mod calls.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.StateDefinition;

public abstract class Fluid {
	protected final StateDefinition<Fluid, FluidState> f_76144_; // stateDefinition
	private final FluidState defaultFluidState;

	protected Fluid() {
		StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
		m_7180_(builder);
		this.f_76144_ = builder.m_61101_(FluidState::new);
		this.defaultFluidState = f_76144_.m_61090_();
	}

	// createFluidStateDefinition
	protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
	}

	// defaultFluidState
	public final FluidState m_76145_() {
		return defaultFluidState;
	}

	// getAmount: 8 for a source, less as it flows out
	public abstract int m_7430_(FluidState state);

	// isSource
	public abstract boolean m_7444_(FluidState state);
}
