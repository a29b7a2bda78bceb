// Stand-in for the game's TickEvent: only what this mod calls.
package net.minecraftforge.event;

public abstract class TickEvent extends net.minecraftforge.eventbus.api.Event {
}
