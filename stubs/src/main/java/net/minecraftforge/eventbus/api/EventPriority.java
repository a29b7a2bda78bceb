// Stand-in for the game's EventPriority: only what this mod calls.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
	;
}
