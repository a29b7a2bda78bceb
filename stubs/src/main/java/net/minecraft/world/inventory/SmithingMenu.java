// Stand-in for the game's SmithingMenu: only what this mod calls.
package net.minecraft.world.inventory;

public class SmithingMenu extends ItemCombinerMenu {
}
