// Stand-in for the game's BlockStateProperties: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
}
