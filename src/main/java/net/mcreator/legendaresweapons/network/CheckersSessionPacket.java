/*
 * Carries a full checkers game snapshot: both ids, the opponent's name and health, an 8x8 int
 * board, whose turn it is, the turn number and the end flags. The buffer constructor must read the
 * fields in exactly the order toBytes writes them. Any change to one side shifts every later field
 * on the other. handle passes the packet to CheckersClientPayloadHandler on the work queue.
 * ClientSessionCache keeps a single static GameSession that packets update in place.
 */
package net.mcreator.legendaresweapons.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.legendaresweapons.client.CheckersClientPayloadHandler;
import net.mcreator.legendaresweapons.procedures.CheckersGameRightclickedProcedure;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

/**
 * Network packet to sync game session state from server to client
 * Contains the full game state: board, turn, health, etc.
 */
public class CheckersSessionPacket {
    private final UUID playerId;
    private final UUID opponentId;
    private final String opponentName;
    private final float opponentHealth;
    /**
     * Stored by reference, not copied. toBytes indexes 8 rows of 8, so a smaller array throws
     * while encoding.
     */
    private final int[][] board;
    private final boolean isPlayerTurn;
    private final int turnNumber;
    private final boolean gameEnded;
    private final boolean playerWon;

    public CheckersSessionPacket(UUID playerId, UUID opponentId, String opponentName, float opponentHealth,
                                 int[][] board, boolean isPlayerTurn, int turnNumber, boolean gameEnded, boolean playerWon) {
        this.playerId = playerId;
        this.opponentId = opponentId;
        this.opponentName = opponentName;
        this.opponentHealth = opponentHealth;
        this.board = board;
        this.isPlayerTurn = isPlayerTurn;
        this.turnNumber = turnNumber;
        this.gameEnded = gameEnded;
        this.playerWon = playerWon;
    }

    public CheckersSessionPacket(FriendlyByteBuf buf) {
        this.playerId = buf.m_130259_();
        this.opponentId = buf.m_130259_();
        this.opponentName = buf.m_130277_();
        this.opponentHealth = buf.readFloat();

        // Deserialize 8x8 board
        this.board = new int[8][8];
        // The board takes 64 four-byte ints, 256 bytes, between the health float and the turn
        // flag.
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                this.board[r][c] = buf.readInt();
            }
        }

        this.isPlayerTurn = buf.readBoolean();
        this.turnNumber = buf.readInt();
        this.gameEnded = buf.readBoolean();
        this.playerWon = buf.readBoolean();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130077_(playerId);
        buf.m_130077_(opponentId);
        buf.m_130070_(opponentName);
        buf.writeFloat(opponentHealth);

        // Serialize 8x8 board
        for (int r = 0; r < 8; r++) {
            for (int c = 0; c < 8; c++) {
                buf.writeInt(board[r][c]);
            }
        }

        buf.writeBoolean(isPlayerTurn);
        buf.writeInt(turnNumber);
        buf.writeBoolean(gameEnded);
        buf.writeBoolean(playerWon);
    }

    /**
     * The only field with a public getter. The nested cache reads the other fields directly.
     */
    public boolean gameEnded() {
        return gameEnded;
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            // Client side - update the cached session, open the board on a new game
            CheckersClientPayloadHandler.handle(this);
        });
        // Marked as handled right after queuing, before the queued work has run.
        context.setPacketHandled(true);
    }

    /**
     * Client-side cache for the current game session
     */
    @OnlyIn(Dist.CLIENT)
    public static class ClientSessionCache {
        /**
         * Null until the first updateSession call, and null again after clearSession. Callers of
         * getSession must allow for that.
         */
        private static CheckersGameRightclickedProcedure.GameSession cachedSession = null;

        public static void updateSession(CheckersSessionPacket packet) {
            // The session is built from the first packet, and again when a packet brings other
            // opponent details (another game, or new health); otherwise packets update only board,
            // turn and end state.
            if (cachedSession == null || !cachedSession.opponentId.equals(packet.opponentId) || !cachedSession.opponentName.equals(packet.opponentName)
                    || cachedSession.opponentHealth != packet.opponentHealth) {
                cachedSession = new CheckersGameRightclickedProcedure.GameSession(
                    packet.playerId, packet.opponentId, packet.opponentName, packet.opponentHealth
                );
            }

            // Update board
            for (int r = 0; r < 8; r++) {
                // Copies values into the session's own rows, so later writes to the packet's board
                // do not reach the cache.
                System.arraycopy(packet.board[r], 0, cachedSession.board[r], 0, 8);
            }

            cachedSession.isPlayerTurn = packet.isPlayerTurn;
            cachedSession.turnNumber = packet.turnNumber;
            cachedSession.gameEnded = packet.gameEnded;
            cachedSession.playerWon = packet.playerWon;
        }

        public static CheckersGameRightclickedProcedure.GameSession getSession() {
            return cachedSession;
        }

        public static void clearSession() {
            cachedSession = null;
        }
    }
}
