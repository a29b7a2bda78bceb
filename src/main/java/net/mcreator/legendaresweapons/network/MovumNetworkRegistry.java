/*
 * Creates the legendaresweapons:movum_network channel during common setup and registers the two
 * Movum packets on it with sequential ids.
 */
package net.mcreator.legendaresweapons.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class MovumNetworkRegistry {

	/**
	 * Both acceptance predicates require the other side's version string to be exactly "1".
	 */
	private static final String PROTOCOL_VERSION = "1";

	/**
	 * Null until register has run, so nothing can be sent on it before common setup.
	 */
	public static SimpleChannel CHANNEL;

	private static int packetId = 0;

	private static int id() {
		// Returns the value and then increments it. MovumConfirmPacket gets id 0 and
		// MovumRotatePacket gets id 1, so both sides must register in the same order.
		return packetId++;
	}

	public static void register() {
		CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("legendaresweapons", "movum_network"), () -> PROTOCOL_VERSION, version -> PROTOCOL_VERSION.equals(version),
				version -> PROTOCOL_VERSION.equals(version));

		CHANNEL.messageBuilder(MovumConfirmPacket.class, id()).decoder(MovumConfirmPacket::new).encoder(MovumConfirmPacket::toBytes).consumerMainThread(MovumConfirmPacket::handle).add();
		CHANNEL.messageBuilder(MovumRotatePacket.class, id()).decoder(MovumRotatePacket::new).encoder(MovumRotatePacket::toBytes).consumerMainThread(MovumRotatePacket::handle).add();
	}

	@Mod.EventBusSubscriber(modid = "legendaresweapons", bus = Mod.EventBusSubscriber.Bus.MOD)
	public static class NetworkInit {

		@SubscribeEvent
		public static void onCommonSetup(FMLCommonSetupEvent event) {
			// Runs register through the event's work queue rather than directly inside the event
			// handler.
			event.enqueueWork(MovumNetworkRegistry::register);
		}
	}
}
