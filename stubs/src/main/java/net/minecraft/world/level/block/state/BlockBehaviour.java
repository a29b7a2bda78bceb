// Stand-in for the game's BlockBehaviour: only what this mod calls.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
}
