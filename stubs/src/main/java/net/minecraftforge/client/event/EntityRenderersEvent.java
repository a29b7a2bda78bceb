// Stand-in for the game's EntityRenderersEvent: only what this mod calls.
package net.minecraftforge.client.event;

public abstract class EntityRenderersEvent extends net.minecraftforge.eventbus.api.Event {
}
