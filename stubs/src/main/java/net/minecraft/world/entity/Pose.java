// Stand-in for the game's Pose: only what this mod calls.
package net.minecraft.world.entity;

public enum Pose {
	STANDING, SLEEPING, CROUCHING, DYING
}
