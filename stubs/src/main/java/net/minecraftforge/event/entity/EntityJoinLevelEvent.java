// Stand-in for the game's EntityJoinLevelEvent: only what this mod calls.
package net.minecraftforge.event.entity;

public class EntityJoinLevelEvent extends EntityEvent {
}
