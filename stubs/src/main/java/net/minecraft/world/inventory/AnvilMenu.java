// Stand-in for the game's AnvilMenu: only what this mod calls.
package net.minecraft.world.inventory;

public class AnvilMenu extends ItemCombinerMenu {
}
