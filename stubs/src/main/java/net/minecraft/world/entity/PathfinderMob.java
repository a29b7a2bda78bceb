// Stand-in for the game's PathfinderMob: only what this mod calls.
package net.minecraft.world.entity;

public abstract class PathfinderMob extends Mob {
}
