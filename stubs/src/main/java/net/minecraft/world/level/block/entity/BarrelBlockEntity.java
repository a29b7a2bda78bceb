// Stand-in for the game's BarrelBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

public class BarrelBlockEntity extends RandomizableContainerBlockEntity {
}
