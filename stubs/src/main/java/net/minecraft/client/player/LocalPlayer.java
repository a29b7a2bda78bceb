// Stand-in for the game's LocalPlayer: only what this mod calls.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;

/**
 * The player this client plays. The launcher keeps it in step with its twin on the server.
 */
public class LocalPlayer extends AbstractClientPlayer {
	public LocalPlayer(ClientLevel level, BlockPos pos, float yRot) {
		super(level, pos, yRot);
	}

	/**
	 * closeContainer: the server's player closes its menu (the game's close packet) and the client
	 * drops its view of it and the screen. The menu is the server's own object here, so it is
	 * removed once, by the server's player.
	 */
	@Override
	public void m_6915_() {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.serverPlayer != null)
			minecraft.serverPlayer.m_6915_();
		// The game resets it to inventoryMenu, not null.
		this.f_36096_ = null;
		minecraft.m_91152_(null);
	}
}
