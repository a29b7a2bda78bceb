// Stand-in for the game's ClientLevel: only what this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * The client's copy of a level: a Level whose isClientSide is true.
 */
public class ClientLevel extends Level {
	public ClientLevel(ResourceKey<Level> dimension) {
		super(dimension, true);
	}

	// the server's time, as the game's time packets bring it
	public void setGameTime(long time) {
		this.gameTime = time;
	}
}
