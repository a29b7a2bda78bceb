// Stand-in for the game's BlockItem: only what this mod calls.
package net.minecraft.world.item;

public class BlockItem extends Item {
}
