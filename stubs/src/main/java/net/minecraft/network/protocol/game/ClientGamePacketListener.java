// Stand-in for the game's ClientGamePacketListener: only what this mod calls.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
	// handlePlayerAbilities
	void m_7710_(ClientboundPlayerAbilitiesPacket packet);
}
