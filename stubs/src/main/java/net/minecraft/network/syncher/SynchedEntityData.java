// Stand-in for the game's SynchedEntityData: only what this mod calls.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
	// ids per entity class: a class's first id follows the last one of its nearest superclass with ids
	private static final Map<Class<?>, Integer> ID_POOL = new HashMap<>();
	private final Entity entity;
	private final Map<Integer, Object> items = new HashMap<>();

	public SynchedEntityData(Entity entity) {
		this.entity = entity;
	}

	// defineId
	public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
		int id;
		if (ID_POOL.containsKey(owner)) {
			id = ID_POOL.get(owner) + 1;
		} else {
			id = 0;
			for (Class<?> c = owner.getSuperclass(); c != null; c = c.getSuperclass())
				if (ID_POOL.containsKey(c)) {
					id = ID_POOL.get(c) + 1;
					break;
				}
		}
		if (id > 254)
			throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
		ID_POOL.put(owner, id);
		return serializer.m_135021_(id);
	}

	// define: the first value of a key, once per entity
	public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
		int id = key.m_135015_();
		if (items.containsKey(id))
			throw new IllegalArgumentException("Duplicate id value for " + id + "!");
		items.put(id, value);
	}

	// get
	@SuppressWarnings("unchecked")
	public <T> T m_135370_(EntityDataAccessor<T> key) {
		int id = key.m_135015_();
		if (!items.containsKey(id))
			throw new NullPointerException("Unknown data id " + id + " on " + entity);
		return (T) items.get(id);
	}

	// set
	public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
		int id = key.m_135015_();
		if (!items.containsKey(id))
			throw new NullPointerException("Unknown data id " + id + " on " + entity);
		// Unlike the game, the value is stored without calling the entity's onSyncedDataUpdated or
		// marking it dirty for sending.
		items.put(id, value);
	}
}
