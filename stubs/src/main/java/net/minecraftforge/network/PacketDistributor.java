// Stand-in for the game's PacketDistributor: only what this mod calls.
package net.minecraftforge.network;

import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * Who gets a server-to-client packet. One client runs here, playing one server player; a target
 * says whether that client is among the receivers.
 */
public class PacketDistributor<T> {
	// that player only
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>((player, own) -> player == own);
	// every player tracking the entity, and the entity itself if it is a player: the client tracks
	// the entities of its own level
	public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>((entity, own) -> entity == own || entity.f_19853_ == own.f_19853_);

	private final BiPredicate<T, ServerPlayer> reaches;

	private PacketDistributor(BiPredicate<T, ServerPlayer> reaches) {
		this.reaches = reaches;
	}

	public PacketTarget with(Supplier<T> input) {
		T target = input.get();
		return new PacketTarget(own -> reaches.test(target, own));
	}

	public static class PacketTarget {
		private final Predicate<ServerPlayer> reaches;

		PacketTarget(Predicate<ServerPlayer> reaches) {
			this.reaches = reaches;
		}

		// whether the client that plays this server player receives the packet
		public boolean reaches(ServerPlayer clientsPlayer) {
			return clientsPlayer != null && reaches.test(clientsPlayer);
		}
	}
}
