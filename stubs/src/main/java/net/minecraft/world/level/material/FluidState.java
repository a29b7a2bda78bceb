// Stand-in for the game's FluidState: only what this mod calls.
package net.minecraft.world.level.material;

import java.util.Map;

import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.StateHolder;
import net.minecraft.world.level.block.state.properties.Property;

public final class FluidState extends StateHolder<Fluid, FluidState> {
	public FluidState(Fluid owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Fluid, FluidState> definition) {
		super(owner, values, definition);
	}

	// isEmpty
	public boolean m_76178_() {
		return f_61112_ == Fluids.f_76191_;
	}

	// isSource
	public boolean m_76170_() {
		return f_61112_.m_7444_(this);
	}
}
