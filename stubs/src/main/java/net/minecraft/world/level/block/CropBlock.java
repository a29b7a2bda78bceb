// Stand-in for the game's CropBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

// A crop growing by its age from 0 to 7; bone meal adds 2 to 5 stages.
public class CropBlock extends Block implements BonemealableBlock {
	public CropBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(BlockStateProperties.f_61409_);
	}

	@Override
	public boolean m_7370_(BlockGetter level, BlockPos pos, BlockState state, boolean isClientSide) {
		return state.m_61143_(BlockStateProperties.f_61409_) < 7;
	}

	@Override
	public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		int age = Math.min(7, state.m_61143_(BlockStateProperties.f_61409_) + 2 + random.m_188503_(4));
		level.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61409_, age), 2);
	}
}
