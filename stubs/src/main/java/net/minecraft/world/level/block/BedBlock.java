// Stand-in for the game's BedBlock: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

// Two blocks: the foot, and the head one block along the facing.
public class BedBlock extends Block {
	public static final EnumProperty<BedPart> f_49440_ = BlockStateProperties.f_61391_; // PART
	public static final DirectionProperty f_54117_ = BlockStateProperties.f_61374_; // FACING

	public BedBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// No occupied property here, unlike the game's bed, which also has one.
		builder.m_61104_(f_54117_, f_49440_);
	}
}
