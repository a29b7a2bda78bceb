// Stand-in for the game's LivingFallEvent: only what this mod calls.
package net.minecraftforge.event.entity.living;

public class LivingFallEvent extends LivingEvent {
}
