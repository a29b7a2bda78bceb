// Stand-in for the game's ResultContainer: only what this mod calls.
package net.minecraft.world.inventory;

public class ResultContainer implements net.minecraft.world.Container {
}
