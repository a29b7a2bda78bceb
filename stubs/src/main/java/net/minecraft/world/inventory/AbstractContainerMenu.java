// Stand-in for the game's AbstractContainerMenu: only what this mod calls.
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
}
