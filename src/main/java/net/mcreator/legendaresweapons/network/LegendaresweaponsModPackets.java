package net.mcreator.legendaresweapons.network;

import net.mcreator.legendaresweapons.procedures.PortacrateSystem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The channel of the checkers game, the Portacrate and the Mortyra mode switch. It is its own
 * channel: init/ModPackets numbers its packets with a private counter on the "main" channel, so
 * nothing can be added there from outside without clashing ids. register() is called once, from CheckersGameInitializer's
 * common setup.
 */
public class LegendaresweaponsModPackets {
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Client and server accept each other only when both report exactly "1".
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("legendaresweapons", "mod_packets"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals);
	/**
	 * Ids follow registration order, so both sides must register the same packets in the same
	 * order; new packets go at the end.
	 */
	private static int packetId = 0;

	/**
	 * Post-increment: the first call returns 0, so the four messages below get ids 0, 1, 2 and 3.
	 */
	private static int id() {
		return packetId++;
	}

	/**
	 * Must run once on each side before anything is sent. A second call keeps counting, so the
	 * same classes would be registered again under ids 4 to 7.
	 */
	public static void register() {
		// Client to server: the player's moves and requests in the checkers screen.
		CHANNEL.messageBuilder(CheckersGamePacket.class, id()).decoder(CheckersGamePacket::new).encoder(CheckersGamePacket::toBytes).consumerMainThread(CheckersGamePacket::handle).add();
		// Server to client: the whole game state after each change.
		CHANNEL.messageBuilder(CheckersSessionPacket.class, id()).decoder(CheckersSessionPacket::new).encoder(CheckersSessionPacket::toBytes).consumerMainThread(CheckersSessionPacket::handle).add();
		// Client to server: the chest and the target the Portacrate screen asks for.
		CHANNEL.messageBuilder(PortacrateSystem.TeleportPacket.class, id()).decoder(PortacrateSystem.TeleportPacket::new).encoder(PortacrateSystem.TeleportPacket::encode)
				.consumerMainThread(PortacrateSystem.TeleportPacket::handle).add();
		// Client to server: the mode picked for the Mortyra in the main hand.
		CHANNEL.messageBuilder(ModeSwitchPacket.class, id()).encoder(ModeSwitchPacket::encode).decoder(ModeSwitchPacket::decode).consumerMainThread(ModeSwitchPacket::handle).add();
	}

	/**
	 * For the client only: the message goes to the server it is connected to.
	 */
	public static void sendToServer(Object message) {
		CHANNEL.sendToServer(message);
	}

	/**
	 * Reaches this one player only, never the other players on the server.
	 */
	public static void sendToPlayer(ServerPlayer player, Object message) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
	}
}
