// Stand-in for the game's SlotItemHandler: only what this mod calls.
package net.minecraftforge.items;

public class SlotItemHandler extends net.minecraft.world.inventory.Slot {
}
