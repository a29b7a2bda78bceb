// Stand-in for the game's RegistryObject: only what this mod calls.
package net.minecraftforge.registries;

public final class RegistryObject<T> implements java.util.function.Supplier<T> {
	T value;

	public T get() {
		return value;
	}
}
