// Stand-in for the game's DiggerItem: only what this mod calls.
package net.minecraft.world.item;

public class DiggerItem extends TieredItem {
}
