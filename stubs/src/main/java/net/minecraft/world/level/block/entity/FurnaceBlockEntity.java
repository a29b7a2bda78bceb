// Stand-in for the game's FurnaceBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

public class FurnaceBlockEntity extends AbstractFurnaceBlockEntity {
}
