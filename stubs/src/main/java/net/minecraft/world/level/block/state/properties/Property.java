// Stand-in for the game's Property: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

// A named block (or fluid) state property with its possible values, the first being the default.
public abstract class Property<T extends Comparable<T>> {
	private final Class<T> clazz;
	private final String name;

	protected Property(String name, Class<T> clazz) {
		this.clazz = clazz;
		this.name = name;
	}

	// getName
	public String m_61708_() {
		return name;
	}

	// getValueClass
	public Class<T> m_61709_() {
		return clazz;
	}

	// getPossibleValues
	public abstract List<T> m_6908_();

	// getName(value): the value as written in NBT
	public String m_6940_(T value) {
		return value.toString();
	}

	// getValue(name): the value written in NBT, empty if there is none of that name
	public Optional<T> m_6215_(String valueName) {
		for (T v : m_6908_())
			if (m_6940_(v).equals(valueName))
				return Optional.of(v);
		return Optional.empty();
	}

	@Override
	public String toString() {
		// The game prints the name, class and values here, not the bare name.
		return name;
	}
}
