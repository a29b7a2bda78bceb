// Stand-in for the game's AbstractClientPlayer: only what this mod calls.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

/**
 * A player as the client sees it.
 */
public abstract class AbstractClientPlayer extends Player {
	public AbstractClientPlayer(ClientLevel level, BlockPos pos, float yRot) {
		super(level, pos, yRot);
	}
}
