// Stand-in for the game's Item: only what this mod calls.
package net.minecraft.world.item;

public class Item {
}
