// Stand-in for the game's BooleanProperty: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BooleanProperty extends Property<Boolean> {
	protected BooleanProperty(String name) {
		super(name, Boolean.class);
	}

	// create
	public static BooleanProperty m_61465_(String name) {
		return new BooleanProperty(name);
	}

	// false first: the default of a boolean property
	@Override
	public List<Boolean> m_6908_() {
		return List.of(false, true);
	}
}
