// Stand-in for the game's BonemealableBlock: only what this mod calls.
package net.minecraft.world.level.block;

public interface BonemealableBlock {
}
