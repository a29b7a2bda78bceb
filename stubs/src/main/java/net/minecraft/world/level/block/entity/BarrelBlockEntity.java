// Stand-in for the game's BarrelBlockEntity: only what this mod calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

// 27 slots.
public class BarrelBlockEntity extends RandomizableContainerBlockEntity {
	public BarrelBlockEntity(BlockPos pos, BlockState state) {
		super(pos, state, 27);
	}
}
