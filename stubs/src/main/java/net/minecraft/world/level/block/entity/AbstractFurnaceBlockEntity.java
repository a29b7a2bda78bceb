// Stand-in for the game's AbstractFurnaceBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
}
