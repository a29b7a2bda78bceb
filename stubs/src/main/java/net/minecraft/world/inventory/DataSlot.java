// Stand-in for the game's DataSlot: only what this mod calls.
package net.minecraft.world.inventory;

public abstract class DataSlot {
}
