// Stand-in for the game's EntityAttributeCreationEvent: only what this mod calls.
package net.minecraftforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.eventbus.api.Event;

// Fired on the mod bus while loading: mods give the default attributes of their living entity types.
public class EntityAttributeCreationEvent extends Event {
	private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> map;

	public EntityAttributeCreationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier> map) {
		this.map = map;
	}

	/**
	 * Unlike Forge, a duplicate overwrites before throwing, and vanilla types pass.
	 */
	public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier attributes) {
		if (map.put(entity, attributes) != null)
			throw new IllegalStateException("Duplicate DefaultAttributes entry: " + entity);
	}
}
