// Stand-in for the game's Direction: only what this mod calls.
package net.minecraft.core;

public enum Direction {
	;
}
