package net.mcreator.legendaresweapons.procedures;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.mcreator.legendaresweapons.client.ClientProxy;
import net.mcreator.legendaresweapons.network.CheckersSessionPacket;
import net.mcreator.legendaresweapons.network.LegendaresweaponsModPackets;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Checkers (English draughts) between a player and the living entity the board is used on. The
 * server keeps one session per player; every change is sent to that player as a
 * CheckersSessionPacket, and the client screen only shows it and asks for moves.
 *
 * Board: board[row][col], row 0 at the top of the screen. Pieces stand on the dark squares, where
 * row + col is odd. The player's men are 1 and kings 2, starting on rows 5 to 7 and moving up
 * (toward row 0); the opponent's men are -1 and kings -2, starting on rows 0 to 2 and moving down.
 * A man moves one square diagonally forward, or jumps an adjacent enemy piece forward onto the
 * empty square behind it and captures it; a king does the same in all four diagonal directions. A
 * man reaching the far row becomes a king. One move or one jump per turn: nothing in the screen or
 * the packets carries a jump that continues, so a jump ends the turn. A side that has no piece or
 * no legal move when its turn comes loses.
 */
public class CheckersGameRightclickedProcedure {
	/**
	 * Player pieces are positive and opponent pieces negative, so piece * side > 0 means "own
	 * piece" for either side.
	 */
	private static final int PLAYER = 1;
	private static final int OPPONENT = -1;
	/**
	 * One session per player UUID; put replaces an older game, and remove is the only way one goes
	 * away.
	 */
	private static final Map<UUID, GameSession> SESSIONS = new HashMap<>();

	/**
	 * One game: the same class is the server's session and the client's cached copy of it.
	 */
	public static class GameSession {
		public final UUID playerId;
		public final UUID opponentId;
		public final String opponentName;
		public final float opponentHealth;
		public final int[][] board = new int[8][8];
		public boolean isPlayerTurn = true;
		public int turnNumber = 1;
		public boolean gameEnded = false;
		public boolean playerWon = false;
		/**
		 * {fromRow, fromCol, toRow, toCol} of the last move made, null before the first. It is not
		 * sent to the client.
		 */
		public int[] lastMove = null;

		public GameSession(UUID playerId, UUID opponentId, String opponentName, float opponentHealth) {
			this.playerId = playerId;
			this.opponentId = opponentId;
			this.opponentName = opponentName;
			this.opponentHealth = opponentHealth;
		}
	}

	/**
	 * Called on both sides when the board is used on an entity (entity: the one used on,
	 * sourceentity: the player). The client drops any old cached game and opens the screen; the
	 * server starts the game and sends its first state, which fills the screen.
	 */
	public static void execute(LevelAccessor world, Entity entity, Entity sourceentity) {
		if (world == null || entity == null || sourceentity == null)
			return;
		if (!(sourceentity instanceof Player) || !(entity instanceof LivingEntity opponent) || entity instanceof Player || !opponent.m_6084_())
			return;
		// Both sides run this, so each branch must only do its own half: the client only opens the
		// screen, the server only creates state.
		if (world.m_5776_()) {
			if (FMLEnvironment.dist == Dist.CLIENT) {
				// Cleared first so the screen cannot show the previous opponent's board before the
				// server's first state arrives.
				CheckersSessionPacket.ClientSessionCache.clearSession();
				ClientProxy.openCheckersGUI();
			}
		} else if (sourceentity instanceof ServerPlayer player) {
			startGame(player, opponent);
		}
	}

	/**
	 * A new game replaces any game the player still has.
	 */
	public static GameSession startGame(ServerPlayer player, LivingEntity opponent) {
		// Name and health are read once here; the session keeps these values even if the entity
		// changes later.
		GameSession session = new GameSession(player.m_20148_(), opponent.m_20148_(), opponent.m_7755_().getString(), opponent.m_21223_());
		for (int row = 0; row < 8; row++) {
			for (int col = 0; col < 8; col++) {
				// Dark squares only: row 0 gets cols 1, 3, 5, 7 and row 5 gets 0, 2, 4, 6, so each
				// side has 3 rows × 4 = 12 men and rows 3 and 4 stay empty.
				if ((row + col) % 2 == 1) {
					if (row <= 2)
						session.board[row][col] = OPPONENT;
					else if (row >= 5)
						session.board[row][col] = PLAYER;
				}
			}
		}
		SESSIONS.put(player.m_20148_(), session);
		sendSession(player, session);
		return session;
	}

	/**
	 * The player's move. Anything illegal (not the player's turn, game over, not the player's
	 * piece, a wrong square) changes nothing and sends nothing.
	 */
	public static void makeMove(ServerPlayer player, int fromRow, int fromCol, int toRow, int toCol) {
		GameSession session = SESSIONS.get(player.m_20148_());
		if (session == null || session.gameEnded || !session.isPlayerTurn)
			return;
		// Coordinates come from the client; isLegalMove checks bounds first, so out-of-range
		// values are refused, not thrown.
		if (!isLegalMove(session.board, PLAYER, fromRow, fromCol, toRow, toCol))
			return;
		applyMove(session, PLAYER, fromRow, fromCol, toRow, toCol);
		sendSession(player, session);
	}

	/**
	 * The opponent's move, asked for by the client's screen after its delay. Ignored when it is not
	 * the opponent's turn or the game has ended. A capture is preferred, then a move that crowns,
	 * then the first move of the foremost piece.
	 */
	public static void aiMakeMove(ServerPlayer player) {
		GameSession session = SESSIONS.get(player.m_20148_());
		if (session == null || session.gameEnded || session.isPlayerTurn)
			return;
		List<int[]> moves = legalMoves(session.board, OPPONENT);
		if (moves.isEmpty())
			return;
		// With bestScore -1 the first move always takes the lead, and ties keep the earlier one.
		// legalMoves lists this side from row 7 up, so ties go to the most advanced piece.
		int[] best = moves.get(0);
		int bestScore = -1;
		for (int[] move : moves) {
			int score = 0;
			// A jump scores 2 and a man's move onto row 7 scores 1, so a crowning jump scores 3
			// and beats any plain jump.
			if (Math.abs(move[2] - move[0]) == 2)
				score += 2;
			// Only a man (-1) gets the crown bonus; a king already on -2 reaching row 7 scores
			// nothing for it.
			if (session.board[move[0]][move[1]] == OPPONENT && move[2] == 7)
				score += 1;
			if (score > bestScore) {
				bestScore = score;
				best = move;
			}
		}
		applyMove(session, OPPONENT, best[0], best[1], best[2], best[3]);
		sendSession(player, session);
	}

	/**
	 * Drops the player's session. The client has already cleared its copy, so nothing is sent.
	 */
	public static void closeGame(UUID playerId) {
		SESSIONS.remove(playerId);
	}

	/**
	 * The player gives up: the game ends as lost, the player is told, and the session is dropped
	 * (the screen that forfeits is closing).
	 */
	public static void forfeitGame(ServerPlayer player) {
		GameSession session = SESSIONS.get(player.m_20148_());
		if (session == null || session.gameEnded)
			return;
		session.gameEnded = true;
		session.playerWon = false;
		sendSession(player, session);
		// Sent before removal so the client gets the lost state; afterwards makeMove and
		// aiMakeMove find no session and do nothing.
		SESSIONS.remove(player.m_20148_());
	}

	private static void sendSession(ServerPlayer player, GameSession session) {
		LegendaresweaponsModPackets.sendToPlayer(player, new CheckersSessionPacket(session.playerId, session.opponentId, session.opponentName, session.opponentHealth, session.board,
				session.isPlayerTurn, session.turnNumber, session.gameEnded, session.playerWon));
	}

	/**
	 * Moves the piece, takes the jumped piece, crowns a man on the far row, then hands the turn
	 * over; the side now to move loses if it has no piece or no legal move.
	 */
	private static void applyMove(GameSession session, int side, int fromRow, int fromCol, int toRow, int toCol) {
		int[][] board = session.board;
		int piece = board[fromRow][fromCol];
		board[fromRow][fromCol] = 0;
		// The captured square is the midpoint: a jump from (2,1) to (0,3) clears (1,2). The
		// division is exact because both deltas are ±2.
		if (Math.abs(toRow - fromRow) == 2)
			board[(fromRow + toRow) / 2][(fromCol + toCol) / 2] = 0;
		// piece == side is true only for a man, so a king is never re-crowned; 2 * side gives 2 or
		// -2.
		if (piece == side && toRow == (side == PLAYER ? 0 : 7))
			piece = 2 * side;
		board[toRow][toCol] = piece;
		session.lastMove = new int[]{fromRow, fromCol, toRow, toCol};
		session.isPlayerTurn = side != PLAYER;
		session.turnNumber++;
		// Checked after crowning, so a new king's backward moves count toward the other side's
		// reply.
		if (legalMoves(board, -side).isEmpty()) {
			// No piece left also means no legal move.
			session.gameEnded = true;
			session.playerWon = side == PLAYER;
		}
	}

	private static boolean isLegalMove(int[][] board, int side, int fromRow, int fromCol, int toRow, int toCol) {
		if (!onBoard(fromRow, fromCol) || !onBoard(toRow, toCol))
			return false;
		int piece = board[fromRow][fromCol];
		if (piece * side <= 0 || board[toRow][toCol] != 0)
			return false;
		int dRow = toRow - fromRow;
		int dCol = toCol - fromCol;
		if (Math.abs(dRow) != Math.abs(dCol))
			return false;
		// A man only goes forward: up the board for the player, down for the opponent.
		if (Math.abs(piece) == 1 && Integer.signum(dRow) != -side)
			return false;
		if (Math.abs(dRow) == 1)
			return true;
		if (Math.abs(dRow) == 2)
			return board[fromRow + dRow / 2][fromCol + dCol / 2] * side < 0;
		return false;
	}

	/**
	 * Every legal move of the side, as {fromRow, fromCol, toRow, toCol}, its pieces read from the
	 * side's own far end forward.
	 */
	private static List<int[]> legalMoves(int[][] board, int side) {
		List<int[]> moves = new ArrayList<>();
		for (int i = 0; i < 8; i++) {
			// This order decides aiMakeMove's tie-break, so changing it changes the opponent's
			// play.
			int row = side == PLAYER ? i : 7 - i;
			for (int col = 0; col < 8; col++) {
				if (board[row][col] * side <= 0)
					continue;
				for (int step = 1; step <= 2; step++) {
					// Only ±step is tried: step 1 gives the four single moves, step 2 the four
					// jumps.
					for (int dRow = -step; dRow <= step; dRow += 2 * step) {
						for (int dCol = -step; dCol <= step; dCol += 2 * step) {
							if (isLegalMove(board, side, row, col, row + dRow, col + dCol))
								moves.add(new int[]{row, col, row + dRow, col + dCol});
						}
					}
				}
			}
		}
		return moves;
	}

	private static boolean onBoard(int row, int col) {
		return row >= 0 && row < 8 && col >= 0 && col < 8;
	}
}
