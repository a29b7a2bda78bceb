package net.mcreator.legendaresweapons.network;

import java.util.function.Supplier;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.mcreator.legendaresweapons.procedures.MovumRightclickedProcedure;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries no data; it only asks the server to rotate the held structure, and the server reads all
 * state from the held item.
 */
public class MovumRotatePacket {

	public MovumRotatePacket() {
	}

	/**
	 * Reads nothing, matching toBytes, which writes nothing. Adding a field means changing both
	 * together.
	 */
	public MovumRotatePacket(FriendlyByteBuf buf) {
		// Empty
	}

	public void toBytes(FriendlyByteBuf buf) {
		// Empty
	}

	public boolean handle(Supplier<NetworkEvent.Context> supplier) {
		NetworkEvent.Context context = supplier.get();
		context.enqueueWork(() -> {
			// Null when the packet did not come from a player, and then it is dropped without
			// effect.
			ServerPlayer player = context.getSender();
			if (player != null) {
				ItemStack mainHand = player.m_21205_();
				ItemStack offHand = player.m_21206_();

				// Check main hand first
				if (mainHand.m_41720_() == LegendaresweaponsModItems.MOVUM.get()) {
					handleRotate(player, mainHand);
				} else if (offHand.m_41720_() == LegendaresweaponsModItems.MOVUM.get()) {
					handleRotate(player, offHand);
				}
			}
		});
		// Reports the packet as handled even when nothing was rotated.
		return true;
	}

	private static void handleRotate(ServerPlayer player, ItemStack wand) {
		CompoundTag nbt = wand.m_41784_();
		// Only a wand holding a structure in telekinesis can rotate it.
		String state = nbt.m_128461_("MovumState");
		if (state.equals("telekinesis")) {
			// Only the player is passed on, so the procedure finds the held structure itself
			// rather than through this wand.
			MovumRightclickedProcedure.rotateTelekinesis(player);
		}
	}
}
