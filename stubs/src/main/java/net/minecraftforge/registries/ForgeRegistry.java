// Stand-in for the game's ForgeRegistry: only what this mod calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

// A registry: entries by id, in registration order; an id or a value can be registered once.
// A defaulted registry (blocks, items, fluids: air/empty; entity types: pig) answers its default
// entry for an unknown id and its default id for an unregistered value.
public class ForgeRegistry<V> implements IForgeRegistry<V> {
	// Every registry, in the order the loader fires their RegisterEvents.
	private static final List<ForgeRegistry<?>> ALL = new ArrayList<>();

	private final ResourceKey<Registry<V>> key;
	private final ResourceLocation defaultKey;
	private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
	private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

	ForgeRegistry(ResourceKey<Registry<V>> key, ResourceLocation defaultKey) {
		this.key = key;
		this.defaultKey = defaultKey;
		ALL.add(this);
	}

	public static List<ForgeRegistry<?>> all() {
		return Collections.unmodifiableList(ALL);
	}

	@Override
	public ResourceKey<Registry<V>> getRegistryKey() {
		return key;
	}

	@Override
	public ResourceLocation getRegistryName() {
		return key.m_135782_();
	}

	@Override
	public void register(String key, V value) {
		// A name with no namespace gets minecraft's here, whereas Forge gives it the namespace of
		// the mod being loaded.
		register(new ResourceLocation(key), value);
	}

	@Override
	public void register(ResourceLocation id, V value) {
		// This registry is never locked, so a late register succeeds, where Forge throws.
		if (value == null)
			throw new IllegalArgumentException("Can't register null to " + getRegistryName() + " as " + id);
		if (byId.containsKey(id))
			throw new IllegalStateException("Duplicate id " + id + " in registry " + getRegistryName());
		if (byValue.containsKey(value))
			throw new IllegalStateException("Value registered twice in " + getRegistryName() + ": " + byValue.get(value) + " and " + id);
		byId.put(id, value);
		byValue.put(value, id);
	}

	@Override
	public boolean containsKey(ResourceLocation id) {
		return byId.containsKey(id);
	}

	@Override
	public boolean containsValue(V value) {
		return byValue.containsKey(value);
	}

	@Override
	public V getValue(ResourceLocation id) {
		V value = byId.get(id);
		return value == null && defaultKey != null ? byId.get(defaultKey) : value;
	}

	@Override
	public ResourceLocation getKey(V value) {
		ResourceLocation id = byValue.get(value);
		return id == null ? defaultKey : id;
	}

	@Override
	public Set<ResourceLocation> getKeys() {
		return Collections.unmodifiableSet(byId.keySet());
	}

	@Override
	public Collection<V> getValues() {
		return Collections.unmodifiableCollection(byId.values());
	}

	@Override
	public Iterator<V> iterator() {
		return getValues().iterator();
	}

	@Override
	public String toString() {
		return "Registry " + getRegistryName() + " (" + byId.size() + " entries)";
	}
}
