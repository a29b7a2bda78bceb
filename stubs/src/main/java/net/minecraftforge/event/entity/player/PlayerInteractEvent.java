// Stand-in for the game's PlayerInteractEvent: only what this mod calls.
package net.minecraftforge.event.entity.player;

public abstract class PlayerInteractEvent extends PlayerEvent {
}
