// Stand-in for the game's BlockPos: only what this mod calls.
package net.minecraft.core;

public class BlockPos extends net.minecraft.core.Vec3i {
}
