// Stand-in for the game's BlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

public abstract class BlockEntity {
}
