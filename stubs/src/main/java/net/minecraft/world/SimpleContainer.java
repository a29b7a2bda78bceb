// Stand-in for the game's SimpleContainer: only what this mod calls.
package net.minecraft.world;

public class SimpleContainer implements Container {
}
