// Stand-in for the game's PlayerList: only what this mod calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

// The players on the server, in the order they joined.
public class PlayerList {
	private final List<ServerPlayer> players = new ArrayList<>();

	// getPlayers
	public List<ServerPlayer> m_11314_() {
		return players;
	}
}
