/*
 * Creates the mod's network channel and registers the eight messages that the Tenebrae,
 * Morbosphaera and Endivora procedures use. Each message gets a numeric id from id(), which hands
 * out 0, 1, 2 and so on in call order. The order of the registerMessage calls therefore fixes
 * every message's id, and ids only match across the connection while both sides register in the
 * same order. Registration is queued onto the main thread through enqueueWork rather than run
 * during the parallel setup phase.
 */
package net.mcreator.legendaresweapons.init;

import net.mcreator.legendaresweapons.procedures.EndivoraRightclickedProcedure;
import net.mcreator.legendaresweapons.procedures.MorbosphaeraRightclickedProcedure;
import net.mcreator.legendaresweapons.procedures.TenebraeRightclickedProcedure;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "legendaresweapons", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModPackets {
	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Client and server each compare the other side's version string to "1" with equals, so the
	 * channel refuses a peer that reports any other string.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("legendaresweapons", "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals);
	/**
	 * This shared counter behind id() only grows, so a second pass through registration would hand
	 * out ids starting at 8.
	 */
	private static int packetId = 0;

	private static int id() {
		return packetId++;
	}

	@SubscribeEvent
	public static void registerPackets(FMLCommonSetupEvent event) {
		event.enqueueWork(() -> {
			// Ids run from 0 for ShootSmallSkullsPacket to 7 for SyncDragonMorphStatePacket. Each
			// call names the encoder, decoder and handler the channel uses for that message class.
			CHANNEL.registerMessage(id(), TenebraeRightclickedProcedure.ShootSmallSkullsPacket.class, TenebraeRightclickedProcedure.ShootSmallSkullsPacket::encode,
					TenebraeRightclickedProcedure.ShootSmallSkullsPacket::decode, TenebraeRightclickedProcedure.ShootSmallSkullsPacket::handle);
			CHANNEL.registerMessage(id(), TenebraeRightclickedProcedure.ShootBigSkullPacket.class, TenebraeRightclickedProcedure.ShootBigSkullPacket::encode,
					TenebraeRightclickedProcedure.ShootBigSkullPacket::decode, TenebraeRightclickedProcedure.ShootBigSkullPacket::handle);
			CHANNEL.registerMessage(id(), TenebraeRightclickedProcedure.SyncMorphStatePacket.class, TenebraeRightclickedProcedure.SyncMorphStatePacket::encode,
					TenebraeRightclickedProcedure.SyncMorphStatePacket::decode, TenebraeRightclickedProcedure.SyncMorphStatePacket::handle);
			CHANNEL.registerMessage(id(), MorbosphaeraRightclickedProcedure.DashJumpPacket.class, MorbosphaeraRightclickedProcedure.DashJumpPacket::encode,
					MorbosphaeraRightclickedProcedure.DashJumpPacket::decode, MorbosphaeraRightclickedProcedure.DashJumpPacket::handle);
			CHANNEL.registerMessage(id(), MorbosphaeraRightclickedProcedure.SyncSlimeMorphStatePacket.class, MorbosphaeraRightclickedProcedure.SyncSlimeMorphStatePacket::encode,

					MorbosphaeraRightclickedProcedure.SyncSlimeMorphStatePacket::decode, MorbosphaeraRightclickedProcedure.SyncSlimeMorphStatePacket::handle);
			CHANNEL.registerMessage(id(), EndivoraRightclickedProcedure.ShootDragonFireballPacket.class, EndivoraRightclickedProcedure.ShootDragonFireballPacket::encode,
					EndivoraRightclickedProcedure.ShootDragonFireballPacket::decode, EndivoraRightclickedProcedure.ShootDragonFireballPacket::handle);
			CHANNEL.registerMessage(id(), EndivoraRightclickedProcedure.StartFireBreathPacket.class, EndivoraRightclickedProcedure.StartFireBreathPacket::encode,
					EndivoraRightclickedProcedure.StartFireBreathPacket::decode, EndivoraRightclickedProcedure.StartFireBreathPacket::handle);
			CHANNEL.registerMessage(id(), EndivoraRightclickedProcedure.SyncDragonMorphStatePacket.class, EndivoraRightclickedProcedure.SyncDragonMorphStatePacket::encode,
					EndivoraRightclickedProcedure.SyncDragonMorphStatePacket::decode, EndivoraRightclickedProcedure.SyncDragonMorphStatePacket::handle);
		});
	}
}
