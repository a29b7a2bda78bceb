// Stand-in for the game's EnumProperty: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Locale;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
	private final List<T> values;

	protected EnumProperty(String name, Class<T> clazz, List<T> values) {
		super(name, clazz);
		this.values = values;
	}

	// create
	public static <T extends Enum<T>> EnumProperty<T> m_61587_(String name, Class<T> clazz) {
		return new EnumProperty<>(name, clazz, List.of(clazz.getEnumConstants()));
	}

	@Override
	public List<T> m_6908_() {
		return values;
	}

	@Override
	public String m_6940_(T value) {
		// Lower-cased constant name here; the game uses the value's serialized name.
		return value.name().toLowerCase(Locale.ROOT);
	}
}
