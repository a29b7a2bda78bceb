package net.mcreator.legendaresweapons.network;

import java.util.function.Supplier;

import net.mcreator.legendaresweapons.procedures.CheckersGameRightclickedProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Network packet for checkers game interactions
 */
public class CheckersGamePacket {
    /**
     * Encoded by ordinal, so reordering or inserting entries breaks compatibility with peers
     * running a different build.
     */
    public enum Action {
        MAKE_MOVE,      // Player makes a move
        AI_MOVE,        // AI makes its move
        CLOSE_GAME,     // Player closes the game
        FORFEIT_GAME    // Player forfeits
    }

    private final Action action;
    /**
     * Coordinates are only meaningful for MAKE_MOVE; other actions still send them, usually as
     * zeros.
     */
    private final int fromRow;
    private final int fromCol;
    private final int toRow;
    private final int toCol;

    /**
     * Create a packet for making a move
     * @param action The action type
     * @param fromRow Source row (for MAKE_MOVE)
     * @param fromCol Source column (for MAKE_MOVE)
     * @param toRow Destination row (for MAKE_MOVE)
     * @param toCol Destination column (for MAKE_MOVE)
     */
    public CheckersGamePacket(Action action, int fromRow, int fromCol, int toRow, int toCol) {
        this.action = action;
        this.fromRow = fromRow;
        this.fromCol = fromCol;
        this.toRow = toRow;
        this.toCol = toCol;
    }

    /**
     * Decode packet from network
     */
    public CheckersGamePacket(FriendlyByteBuf buf) {
        // Field order must match toBytes exactly: action, then fromRow, fromCol, toRow, toCol.
        this.action = buf.m_130066_(Action.class);
        this.fromRow = buf.readInt();
        this.fromCol = buf.readInt();
        this.toRow = buf.readInt();
        this.toCol = buf.readInt();
    }

    /**
     * Encode packet to network
     */
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130068_(action);
        buf.writeInt(fromRow);
        buf.writeInt(fromCol);
        buf.writeInt(toRow);
        buf.writeInt(toCol);
    }

    /**
     * Handle packet on server
     */
    public boolean handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Game logic runs on the main thread, not the network thread that decoded the packet.
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();

            // A null sender means the packet did not come from a player, so there is no game to
            // act on.
            if (player == null) {
                return;
            }

            try {
                switch (action) {
                    case MAKE_MOVE:
                        // Player made a move
                        CheckersGameRightclickedProcedure.makeMove(player, fromRow, fromCol, toRow, toCol);
                        break;
                    case AI_MOVE:
                        // AI makes its move
                        CheckersGameRightclickedProcedure.aiMakeMove(player);
                        break;
                    case CLOSE_GAME:
                        // Player closes the game
                        CheckersGameRightclickedProcedure.closeGame(player.m_20148_());
                        break;
                    case FORFEIT_GAME:
                        // Player forfeits the game
                        CheckersGameRightclickedProcedure.forfeitGame(player);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        context.setPacketHandled(true);
        return true;
    }

    @Override
    public String toString() {
        return "CheckersGamePacket{" +
               "action=" + action +
               ", fromRow=" + fromRow +
               ", fromCol=" + fromCol +
               ", toRow=" + toRow +
               ", toCol=" + toCol +
               '}';
    }
}
