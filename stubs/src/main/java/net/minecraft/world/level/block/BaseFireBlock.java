// Stand-in for the game's BaseFireBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseFireBlock extends Block {
	protected BaseFireBlock(Properties properties) {
		super(properties);
	}

	// getState: the fire to place at the position
	public static BlockState m_49245_(BlockGetter level, BlockPos pos) {
		// Always plain fire here; the game gives soul fire above soul soil or soul sand.
		return Blocks.f_50083_.m_49966_();
	}
}
