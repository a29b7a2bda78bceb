// Stand-in for the game's FarmBlock: only what this mod calls.
package net.minecraft.world.level.block;

public class FarmBlock extends Block {
}
