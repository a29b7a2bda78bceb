// Stand-in for the game's EnchantmentMenu: only what this mod calls.
package net.minecraft.world.inventory;

public class EnchantmentMenu extends AbstractContainerMenu {
}
