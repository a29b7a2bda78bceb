// Stand-in for the game's AgeableMob: only what this mod calls.
package net.minecraft.world.entity;

public abstract class AgeableMob extends PathfinderMob {
}
