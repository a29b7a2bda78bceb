// Stand-in for the game's IItemHandler: only what this mod calls.
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

/** Forge's slots-of-stacks view of an inventory. */
public interface IItemHandler {
	int getSlots();

	ItemStack getStackInSlot(int slot);

	ItemStack insertItem(int slot, ItemStack stack, boolean simulate);

	ItemStack extractItem(int slot, int amount, boolean simulate);

	int getSlotLimit(int slot);

	boolean isItemValid(int slot, ItemStack stack);
}
