// Stand-in for the game's WitherSkeleton: only what this mod calls.
package net.minecraft.world.entity.monster;

public class WitherSkeleton extends AbstractSkeleton {
}
