// Stand-in for the game's ServerLevelAccessor: only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

public interface ServerLevelAccessor extends LevelAccessor {
	// getLevel
	ServerLevel m_6018_();
}
