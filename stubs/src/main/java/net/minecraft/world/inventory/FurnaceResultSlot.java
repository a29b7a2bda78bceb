// Stand-in for the game's FurnaceResultSlot: only what this mod calls.
package net.minecraft.world.inventory;

public class FurnaceResultSlot extends Slot {
}
