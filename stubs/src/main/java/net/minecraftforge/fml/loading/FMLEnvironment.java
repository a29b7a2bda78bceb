// Stand-in for the game's FMLEnvironment: only what this mod calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
	// The stand-in runs as the client (with its integrated server), like a player's game.
	public static final Dist dist = Dist.CLIENT;
}
