// Stand-in for the game's EventPriority: only what this mod calls.
package net.minecraftforge.eventbus.api;

// Listeners run from HIGHEST to LOWEST.
public enum EventPriority {
	HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
