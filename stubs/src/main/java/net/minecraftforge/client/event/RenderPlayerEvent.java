// Stand-in for the game's RenderPlayerEvent: only what this mod calls.
package net.minecraftforge.client.event;

public abstract class RenderPlayerEvent extends net.minecraftforge.event.entity.player.PlayerEvent {
}
