// Stand-in for the game's MobEffectEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public abstract class MobEffectEvent extends LivingEvent {
	protected final MobEffectInstance effectInstance;

	public MobEffectEvent(LivingEntity living, MobEffectInstance effect) {
		super(living);
		this.effectInstance = effect;
	}

	public MobEffectInstance getEffectInstance() {
		return effectInstance;
	}

	// Fired before an effect is added. Result DENY: not added; ALLOW: added; DEFAULT: the entity decides.
	public static class Applicable extends MobEffectEvent {
		public Applicable(LivingEntity living, MobEffectInstance effect) {
			super(living, effect);
		}

		@Override
		public boolean hasResult() {
			return true;
		}
	}
}
