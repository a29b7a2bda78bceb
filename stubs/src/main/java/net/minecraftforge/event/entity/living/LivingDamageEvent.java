// Stand-in for the game's LivingDamageEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

public class LivingDamageEvent extends LivingEvent {
}
