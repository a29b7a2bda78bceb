package net.mcreator.legendaresweapons;

import net.mcreator.legendaresweapons.procedures.EndivoraRightclickedProcedure;
import net.mcreator.legendaresweapons.procedures.MorbosphaeraRightclickedProcedure;
import net.mcreator.legendaresweapons.procedures.TenebraeRightclickedProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * When one player starts tracking another, the tracker is sent that player's current morph states.
 */
@Mod.EventBusSubscriber(modid = "legendaresweapons")
public final class MorphTrackingSyncHandler {
	private MorphTrackingSyncHandler() {
	}

	@SubscribeEvent
	public static void onStartTracking(PlayerEvent.StartTracking event) {
		// Packets can only be sent to a server-side player, so client-side events are skipped.
		if (!(event.getEntity() instanceof ServerPlayer player))
			return;
		// Only tracked players carry morph state. Other entities produce no packets.
		if (!(event.getTarget() instanceof Player trackedPlayer))
			return;
		// All three states are sent, including false. A client that starts tracking late missed
		// the earlier broadcasts and would otherwise keep stale morphs.
		// Each state goes on its procedure's own channel, the one whose Sync packet it is.
		TenebraeRightclickedProcedure.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player),
				new TenebraeRightclickedProcedure.SyncMorphStatePacket(trackedPlayer.m_20148_(), TenebraeRightclickedProcedure.isPlayerMorphed(trackedPlayer)));
		MorbosphaeraRightclickedProcedure.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player),
				new MorbosphaeraRightclickedProcedure.SyncSlimeMorphStatePacket(trackedPlayer.m_20148_(), MorbosphaeraRightclickedProcedure.isPlayerMorphed(trackedPlayer)));
		EndivoraRightclickedProcedure.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> player),
				new EndivoraRightclickedProcedure.SyncDragonMorphStatePacket(trackedPlayer.m_20148_(), EndivoraRightclickedProcedure.isPlayerMorphed(trackedPlayer)));
	}
}
