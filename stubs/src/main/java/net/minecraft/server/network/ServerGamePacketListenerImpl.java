// Stand-in for the game's ServerGamePacketListenerImpl: only what this mod calls.
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/** A server player's connection: what it sends, the client's packet listener handles at once (one JVM). */
public class ServerGamePacketListenerImpl {
	public final ServerPlayer f_9743_; // player
	private final MinecraftServer server;

	public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
		this.server = server;
		this.f_9743_ = player;
	}

	/** The client's side of the packets sent here: its player takes the abilities it is told. */
	private static final ClientGamePacketListener CLIENT = packet -> {
		Minecraft mc = Minecraft.m_91087_();
		if (mc != null && mc.f_91074_ != null) {
			mc.f_91074_.m_150110_().f_35935_ = packet.isFlying();
			mc.f_91074_.m_150110_().f_35936_ = packet.canFly();
		}
	};

	@SuppressWarnings("unchecked")
	public void m_9829_(Packet<?> packet) { // send
		((Packet<ClientGamePacketListener>) packet).m_5797_(CLIENT);
	}
}
