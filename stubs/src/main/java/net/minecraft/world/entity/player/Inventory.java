// Stand-in for the game's Inventory: only what this mod calls.
package net.minecraft.world.entity.player;

public class Inventory implements net.minecraft.world.Container {
}
