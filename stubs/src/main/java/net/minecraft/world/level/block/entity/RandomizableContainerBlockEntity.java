// Stand-in for the game's RandomizableContainerBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
}
