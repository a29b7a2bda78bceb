// Stand-in for the game's CraftingMenu: only what this mod calls.
package net.minecraft.world.inventory;

public class CraftingMenu extends AbstractContainerMenu {
}
