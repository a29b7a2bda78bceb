// Stand-in for the game's BaseContainerBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

public abstract class BaseContainerBlockEntity extends BlockEntity implements net.minecraft.world.Container {
}
