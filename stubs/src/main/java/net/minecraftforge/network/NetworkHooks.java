// Stand-in for the game's NetworkHooks: only what this mod calls.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;

public class NetworkHooks {
	/**
	 * Opens the provider's menu for the player on the server (ServerPlayer.openMenu). The extra data
	 * is written as the game writes it for the client; in the stand-in's one JVM the client shows
	 * the very menu the server made, so nothing reads it back.
	 */
	public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
		FriendlyByteBuf extraData = new FriendlyByteBuf();
		extraDataWriter.accept(extraData);
		player.m_5893_(provider);
	}

	/**
	 * The packet that would make the client create the entity. The stand-in's client sees the
	 * server's entities directly, so handling it adds nothing.
	 */
	public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
		return listener -> {
		};
	}
}
