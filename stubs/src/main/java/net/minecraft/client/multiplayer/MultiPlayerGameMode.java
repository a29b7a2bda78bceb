// Stand-in for the game's MultiPlayerGameMode: only what this mod calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

/**
 * The client's side of player actions; what the game sends as a packet reaches the server's
 * player directly (one JVM).
 */
public class MultiPlayerGameMode {
	private final Minecraft minecraft;

	public MultiPlayerGameMode(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	// handleInventoryButtonClick: the server's open menu takes the button if it is that container
	public void m_105208_(int containerId, int buttonId) {
		ServerPlayer player = minecraft.serverPlayer;
		// Skips the game's spectator and stillValid checks.
		if (player != null && player.f_36096_ != null && player.f_36096_.f_38840_ == containerId)
			player.f_36096_.m_6366_(player, buttonId);
	}
}
