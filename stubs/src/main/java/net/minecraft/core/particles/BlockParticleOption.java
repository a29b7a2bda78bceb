// Stand-in for the game's BlockParticleOption: only what this mod calls.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockParticleOption implements ParticleOptions {
	private final ParticleType<BlockParticleOption> type;
	private final BlockState state;

	public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
		this.type = type;
		this.state = state;
	}

	public String m_5942_() {
		// Leaves out the block properties the game writes.
		return type.getId() + " " + ForgeRegistries.BLOCKS.getKey(state.m_60734_());
	}
}
