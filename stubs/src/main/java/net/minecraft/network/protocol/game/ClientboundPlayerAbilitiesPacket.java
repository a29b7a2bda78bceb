// Stand-in for the game's ClientboundPlayerAbilitiesPacket: only what this mod calls.
package net.minecraft.network.protocol.game;

public class ClientboundPlayerAbilitiesPacket implements net.minecraft.network.protocol.Packet<ClientGamePacketListener> {
}
