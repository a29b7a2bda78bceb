// Stand-in for the game's AbstractSkeleton: only what this mod calls.
package net.minecraft.world.entity.monster;

public abstract class AbstractSkeleton extends Monster implements RangedAttackMob {
}
