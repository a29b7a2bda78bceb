// Stand-in for the game's LivingChangeTargetEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

// Fired when a mob is about to change its target. Canceled: the target stays as it was.
public class LivingChangeTargetEvent extends LivingEvent {
	private LivingEntity newTarget;

	public LivingChangeTargetEvent(LivingEntity entity, LivingEntity originalTarget) {
		super(entity);
		this.newTarget = originalTarget;
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	public LivingEntity getNewTarget() {
		return newTarget;
	}
}
