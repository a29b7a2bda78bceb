/*
 * Carries a mode number from client to server for the Mortyra sword. encode and decode move it as
 * a single int, and handle runs the change on the server thread through enqueueWork. The stack
 * from m_21205_ gets the mode only when its item is a MortyraItem; a status message and a sound
 * follow.
 */
package net.mcreator.legendaresweapons.network;

import java.util.function.Supplier;

import net.mcreator.legendaresweapons.item.MortyraItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent on LegendaresweaponsModPackets.CHANNEL when the player picks a new mode for the Mortyra
 * sword; the server applies it to the held item and reports the result back.
 */
public record ModeSwitchPacket(int newMode) {

    /**
     * Writes only the int, so decode must read exactly one int back for the two to stay matched.
     */
    public static void encode(ModeSwitchPacket pkt, FriendlyByteBuf buf) {
        buf.writeInt(pkt.newMode);
    }

    public static ModeSwitchPacket decode(FriendlyByteBuf buf) {
        return new ModeSwitchPacket(buf.readInt());
    }

    public static void handle(ModeSwitchPacket packet, Supplier<NetworkEvent.Context> context) {
        // enqueueWork defers the body to the main server thread instead of the network thread.
        context.get().enqueueWork(() -> {
            ServerPlayer serverPlayer = context.get().getSender();
            // With no sending player there is nothing to change, so the body is skipped.
            if (serverPlayer != null) {
                ItemStack sword = serverPlayer.m_21205_();
                // Any other item leaves the packet with no effect.
                if (sword.m_41720_() instanceof MortyraItem) {
                    MortyraItem.setMode(sword, packet.newMode);

                    // Sync the inventory change to the client
                    serverPlayer.f_36095_.m_38946_();

                    // Out-of-range values still reach setMode above, and only the label falls
                    // back; for example, newMode 5 shows "§7Mode: Unknown".
                    String modeName = switch (packet.newMode) {
                        case 0 -> "§aLong Reach";
                        case 1 -> "§cPower Strike";
                        case 2 -> "§6Ignite Strike";
                        default -> "Unknown";
                    };
                    
                    serverPlayer.m_5661_(
                            Component.m_237113_("§7Mode: " + modeName), true);

                    serverPlayer.f_19853_.m_5594_(null, serverPlayer.m_20183_(),
                            SoundEvents.f_11871_, SoundSource.PLAYERS, 0.5f, 1.5f);
                }
            }
        });
    }
}
