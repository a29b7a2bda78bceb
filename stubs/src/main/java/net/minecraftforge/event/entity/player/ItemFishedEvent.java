// Stand-in for the game's ItemFishedEvent: only what this mod calls.
package net.minecraftforge.event.entity.player;

public class ItemFishedEvent extends PlayerEvent {
}
