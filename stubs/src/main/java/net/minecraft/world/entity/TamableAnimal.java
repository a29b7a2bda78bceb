// Stand-in for the game's TamableAnimal: only what this mod calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends net.minecraft.world.entity.animal.Animal {
	private UUID ownerUUID;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
		super(type, level);
	}

	public boolean m_21824_() { // isTame
		// Tameness comes from the owner here; the game keeps a separate tame flag.
		return this.ownerUUID != null;
	}

	public LivingEntity m_21826_() { // getOwner
		return this.ownerUUID == null ? null : this.f_19853_.m_46003_(this.ownerUUID);
	}
}
