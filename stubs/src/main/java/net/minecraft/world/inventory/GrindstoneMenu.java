// Stand-in for the game's GrindstoneMenu: only what this mod calls.
package net.minecraft.world.inventory;

public class GrindstoneMenu extends AbstractContainerMenu {
}
