/*
 * On each checkers session packet, the client replaces its cached session and, only when none was
 * cached before and the game has not ended, opens the checkers screen unless it is already
 * showing.
 */
package net.mcreator.legendaresweapons.client;

import net.mcreator.legendaresweapons.client.gui.CheckersGameScreen;
import net.mcreator.legendaresweapons.network.CheckersSessionPacket;
import net.minecraft.client.Minecraft;

public final class CheckersClientPayloadHandler {
	private CheckersClientPayloadHandler() {
	}

	public static void handle(CheckersSessionPacket payload) {
		// Read before updateSession, since the cache is non-null afterwards.
		boolean firstSync = CheckersSessionPacket.ClientSessionCache.getSession() == null;
		CheckersSessionPacket.ClientSessionCache.updateSession(payload);
		Minecraft minecraft = Minecraft.m_91087_();
		if (firstSync && !payload.gameEnded() && !(minecraft.f_91080_ instanceof CheckersGameScreen))
			minecraft.m_91152_(new CheckersGameScreen());
	}
}
