// Stand-in for the game's DimensionDataStorage: only what this mod calls.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

// A level's saved data by name, kept in memory for the life of the world (there are no files).
public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();

	// computeIfAbsent: the data kept under the name, or a new one (nothing saved to load from)
	@SuppressWarnings("unchecked")
	public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
		// The load function is ignored; the game first tries loading saved data with it.
		return (T) cache.computeIfAbsent(name, n -> create.get());
	}
}
