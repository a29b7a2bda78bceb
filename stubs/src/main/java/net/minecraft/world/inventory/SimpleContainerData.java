// Stand-in for the game's SimpleContainerData: only what this mod calls.
package net.minecraft.world.inventory;

public class SimpleContainerData implements ContainerData {
}
