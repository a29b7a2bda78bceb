// Stand-in for the game's ContainerLevelAccess: only what this mod calls.
package net.minecraft.world.inventory;

public interface ContainerLevelAccess {
}
