// Stand-in for the game's LevelChunk: only what this mod calls.
package net.minecraft.world.level.chunk;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

// A 16 x 16 column of the level, seen through the level's own maps.
public class LevelChunk {
	private final Level level;
	private final int chunkX;
	private final int chunkZ;

	public LevelChunk(Level level, int chunkX, int chunkZ) {
		this.level = level;
		this.chunkX = chunkX;
		this.chunkZ = chunkZ;
	}

	// getBlockEntities
	public Map<BlockPos, BlockEntity> m_62954_() {
		return level.blockEntitiesIn(chunkX, chunkZ);
	}
}
