// Stand-in for the game's Blocks: only what this mod calls.
package net.minecraft.world.level.block;

public class Blocks {
}
