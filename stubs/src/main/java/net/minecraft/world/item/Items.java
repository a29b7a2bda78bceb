// Stand-in for the game's Items: only what this mod calls.
package net.minecraft.world.item;

public class Items {
}
