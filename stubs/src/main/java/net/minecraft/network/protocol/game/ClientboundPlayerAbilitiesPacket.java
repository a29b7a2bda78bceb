// Stand-in for the game's ClientboundPlayerAbilitiesPacket: only what this mod calls.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.player.Abilities;

// The flags as they were when the packet was made; the client copies them onto its own player.
public class ClientboundPlayerAbilitiesPacket implements Packet<ClientGamePacketListener> {
	/**
	 * The game's packet also sends the other ability flags and both speeds.
	 */
	private final boolean flying;
	private final boolean canFly;

	public ClientboundPlayerAbilitiesPacket(Abilities abilities) {
		this.flying = abilities.f_35935_;
		this.canFly = abilities.f_35936_;
	}

	public boolean isFlying() {
		return flying;
	}

	public boolean canFly() {
		return canFly;
	}

	public void m_5797_(ClientGamePacketListener listener) {
		listener.m_7710_(this);
	}
}
