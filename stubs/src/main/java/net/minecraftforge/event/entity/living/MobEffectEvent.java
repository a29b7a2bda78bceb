// Stand-in for the game's MobEffectEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

public abstract class MobEffectEvent extends LivingEvent {
}
