package net.mcreator.legendaresweapons;

import net.mcreator.legendaresweapons.procedures.EndivoraRightclickedProcedure;
import net.mcreator.legendaresweapons.procedures.MorbosphaeraRightclickedProcedure;
import net.mcreator.legendaresweapons.procedures.TenebraeRightclickedProcedure;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * When one player starts tracking another, the tracker is sent that player's current morph states.
 */
@EventBusSubscriber(modid = "legendaresweapons")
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
		PacketDistributor.sendToPlayer(player,
				new TenebraeRightclickedProcedure.SyncMorphStatePacket(trackedPlayer.getUUID(), TenebraeRightclickedProcedure.isPlayerMorphed(trackedPlayer)));
		PacketDistributor.sendToPlayer(player,
				new MorbosphaeraRightclickedProcedure.SyncSlimeMorphStatePacket(trackedPlayer.getUUID(), MorbosphaeraRightclickedProcedure.isPlayerMorphed(trackedPlayer)));
		PacketDistributor.sendToPlayer(player,
				new EndivoraRightclickedProcedure.SyncDragonMorphStatePacket(trackedPlayer.getUUID(), EndivoraRightclickedProcedure.isPlayerMorphed(trackedPlayer)));
	}
}
