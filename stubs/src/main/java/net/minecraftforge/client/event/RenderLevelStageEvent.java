// Stand-in for the game's RenderLevelStageEvent: only what this mod calls.
package net.minecraftforge.client.event;

public class RenderLevelStageEvent extends net.minecraftforge.eventbus.api.Event {
}
