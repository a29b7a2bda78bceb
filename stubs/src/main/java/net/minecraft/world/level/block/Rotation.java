// Stand-in for the game's Rotation: only what this mod calls.
package net.minecraft.world.level.block;

public enum Rotation {
	;
}
