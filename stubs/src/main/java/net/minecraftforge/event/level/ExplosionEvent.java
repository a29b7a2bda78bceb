// Stand-in for the game's ExplosionEvent: only what this mod calls.
package net.minecraftforge.event.level;

public class ExplosionEvent extends net.minecraftforge.eventbus.api.Event {
}
