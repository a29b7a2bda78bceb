package net.mcreator.legendaresweapons.network;

import net.mcreator.legendaresweapons.item.MortyraItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Payload sent when the player picks a new mode for the Mortyra sword; the server applies it to
 * the held item and reports the result back.
 */
public record ModeSwitchPacket(int newMode) implements CustomPacketPayload {

    public static final Type<ModeSwitchPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("legendaresweapons", "mode_switch"));

    /**
     * The mode goes on the wire as a plain four-byte int, so any value, including negative ones,
     * reaches the handler unchanged.
     */
    public static final StreamCodec<FriendlyByteBuf, ModeSwitchPacket> STREAM_CODEC = StreamCodec.of(
            (buf, pkt) -> buf.writeInt(pkt.newMode),
            buf -> new ModeSwitchPacket(buf.readInt())
    );

    @Override
    public Type<ModeSwitchPacket> type() {
        return TYPE;
    }

    public static void handle(ModeSwitchPacket packet, IPayloadContext context) {
        // Runs on the server thread, not the network thread, so the item stack and world can be
        // touched.
        context.enqueueWork(() -> {
            Player player = context.player();
            if (player instanceof ServerPlayer serverPlayer) {
                ItemStack sword = serverPlayer.getMainHandItem();
                // Only the main hand is checked; holding the sword in the off hand leaves the
                // packet with no effect.
                if (sword.getItem() instanceof MortyraItem) {
                    MortyraItem.setMode(sword, packet.newMode);

                    // Sync the inventory change to the client
                    serverPlayer.inventoryMenu.broadcastChanges();

                    // Modes outside 0 to 2 are still stored by setMode; only the message falls
                    // back to "Unknown".
                    String modeName = switch (packet.newMode) {
                        case 0 -> "§aLong Reach";
                        case 1 -> "§cPower Strike";
                        case 2 -> "§6Ignite Strike";
                        default -> "Unknown";
                    };
                    
                    serverPlayer.displayClientMessage(
                            Component.literal("§7Mode: " + modeName), true);

                    // A null player makes the sound audible to the sender as well as to nearby
                    // players.
                    serverPlayer.level().playSound(null, serverPlayer.blockPosition(),
                            SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.PLAYERS, 0.5f, 1.5f);
                }
            }
        });
    }
}
