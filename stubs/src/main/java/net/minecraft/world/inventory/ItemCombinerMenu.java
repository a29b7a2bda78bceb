// Stand-in for the game's ItemCombinerMenu: only what this mod calls.
package net.minecraft.world.inventory;

public abstract class ItemCombinerMenu extends AbstractContainerMenu {
}
