/*
 * Draws an 8x8 checkers board from a game session kept in a client-side cache and turns the
 * player's clicks into move packets for the server. The session is reread from that cache when the
 * screen is set up and on every call of m_86600_, so the screen only ever shows state the server
 * has pushed. Board values are positive for the player's white pieces, negative for the
 * opponent's, 0 for empty, and magnitude 2 marks a king. isWaitingForAI and aiDelayTicks lock
 * input after the player's move and pace the AI_MOVE requests sent while it is the opponent's
 * turn.
 */
package net.mcreator.legendaresweapons.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.legendaresweapons.network.CheckersGamePacket;
import net.mcreator.legendaresweapons.network.CheckersSessionPacket;
import net.mcreator.legendaresweapons.network.LegendaresweaponsModPackets;
import net.mcreator.legendaresweapons.procedures.CheckersGameRightclickedProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class CheckersGameScreen extends Screen {
    /**
     * Replaced by whatever the cache returns on each reload; null means there is no game, and
     * every path checks for it first.
     */
    private CheckersGameRightclickedProcedure.GameSession session;
    
    /**
     * -1 in both means nothing is selected; the row and column are always set and cleared
     * together.
     */
    private int selectedRow = -1;
    private int selectedCol = -1;
    private int highlightRow = -1;
    private int highlightCol = -1;
    
    // Opponent move delay and animation
    private boolean isWaitingForAI = false;
    /**
     * Countdown for the lock: set to 30 after the player's move and to 20 when an opponent turn
     * starts without a lock.
     */
    private int aiDelayTicks = 0;
    /** The turn number the player's last move was sent on. */
    private int moveTurn = -1;
    /**
     * Grows by one on each m_86600_ call and drives the size pulse of the selected piece.
     */
    private int animationTick = 0;
    
    /**
     * With 19-pixel cells the board is 152 pixels square, centred horizontally, with its top edge
     * at y 55.
     */
    private static final int BOARD_SIZE = 8;
    private static final int CELL_SIZE = 19;
    private static final int BOARD_OFFSET_Y = 55;
    
    public CheckersGameScreen() {
        super(Component.m_237113_("Checkers Game"));
    }
    
    @Override
    protected void m_7856_() {
        super.m_7856_();
        loadGameSession();
    }
    
    private void loadGameSession() {
        this.session = CheckersSessionPacket.ClientSessionCache.getSession();
    }
    
    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        
        if (session == null) {
            m_93208_(poseStack, f_96547_, "§cNo active game!", f_96543_ / 2, f_96544_ / 2, 0xFFFFFF);
            return;
        }
        
        if (session.gameEnded) {
            renderGameEnd(poseStack);
            return;
        }
        
        int centerX = f_96543_ / 2;
        // Example: a screen 400 wide gives centerX 200 and boardStartX 200 - 76 = 124; the click
        // handler repeats this sum so its clicks map onto the same cells.
        int boardStartX = centerX - (BOARD_SIZE * CELL_SIZE) / 2;
        int boardStartY = BOARD_OFFSET_Y;
        
        // Header
        m_93208_(poseStack, f_96547_, "§6§l=== CHECKERS ===", centerX, 10, 0xFFFFFF);
        m_93208_(poseStack, f_96547_, "§f§lYOU (WHITE) §7vs §8§l" + session.opponentName + " (BLACK)", centerX, 26, 0xFFFFFF);
        
        String turnInfo = session.isPlayerTurn ? "§a§lYour Turn!" : "§7" + session.opponentName + " is thinking...";
        m_93208_(poseStack, f_96547_, turnInfo, centerX, 44, 0xFFFFFF);
        
        // Render board
        renderBoard(poseStack, boardStartX, boardStartY, mouseX, mouseY);
        
        // Render pieces
        renderPieces(poseStack, boardStartX, boardStartY);
        
        // Last move
        if (session.lastMove != null) {
            renderLastMove(poseStack, boardStartX, boardStartY);
        }
        
        // Instructions
        if (session.isPlayerTurn) {
            m_93208_(poseStack, f_96547_, "§e§lYour pieces are white!", centerX, boardStartY + (BOARD_SIZE * CELL_SIZE) + 15, 0xFFFFFF);
        }
        
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
    
    private void renderBoard(PoseStack poseStack, int startX, int startY, int mouseX, int mouseY) {
        for (int row = 0; row < BOARD_SIZE; row++) {
            for (int col = 0; col < BOARD_SIZE; col++) {
                int x = startX + col * CELL_SIZE;
                int y = startY + row * CELL_SIZE;
                
                // Dark squares are those where row + col is odd, such as (0,1); only these get the
                // hover tint, and only while the player may move.
                boolean isDark = (row + col) % 2 == 1;
                int color = isDark ? 0xFF654321 : 0xFFDEB887;
                
                // The yellow of the selected square replaces the base colour, but the hover tint
                // below is applied afterwards and wins on a dark selected square.
                if (selectedRow == row && selectedCol == col) {
                    color = 0xFFFFFF00;
                }
                
                // The bounds are half-open, so a pixel on a shared edge belongs to exactly one
                // cell.
                if (mouseX >= x && mouseX < x + CELL_SIZE && mouseY >= y && mouseY < y + CELL_SIZE) {
                    highlightRow = row;
                    highlightCol = col;
                    if (isDark && session.isPlayerTurn && !isWaitingForAI) {
                        color = 0xFF8B6914;
                    }
                }
                
                m_93172_(poseStack, x, y, x + CELL_SIZE, y + CELL_SIZE, color);
                
                // Four 1-pixel black strips inside each cell's own bounds form its outline, so
                // neighbouring cells show a 2-pixel line between them.
                m_93172_(poseStack, x, y, x + CELL_SIZE, y + 1, 0xFF000000);
                m_93172_(poseStack, x, y + CELL_SIZE - 1, x + CELL_SIZE, y + CELL_SIZE, 0xFF000000);
                m_93172_(poseStack, x, y, x + 1, y + CELL_SIZE, 0xFF000000);
                m_93172_(poseStack, x + CELL_SIZE - 1, y, x + CELL_SIZE, y + CELL_SIZE, 0xFF000000);
                
                // Rank labels run from 8 on the top row down to 1, and file letters A to H sit
                // under row 7.
                if (col == 0) {
                    m_93236_(poseStack, f_96547_, "§7" + (8 - row), x - 8, y + CELL_SIZE / 2 - 3, 0xFFFFFFFF);
                }
                if (row == 7) {
                    char letter = (char) ('A' + col);
                    m_93208_(poseStack, f_96547_, "§7" + letter, x + CELL_SIZE / 2, y + CELL_SIZE + 2, 0xFFFFFFFF);
                }
            }
        }
    }
    
    private void renderPieces(PoseStack poseStack, int startX, int startY) {
        if (session == null) return;
        for (int row = 0; row < BOARD_SIZE; row++) {
            for (int col = 0; col < BOARD_SIZE; col++) {
                int piece = session.board[row][col];
                if (piece != 0) {
                    int x = startX + col * CELL_SIZE + CELL_SIZE / 2;
                    int y = startY + row * CELL_SIZE + CELL_SIZE / 2;
                    renderPiece(poseStack, x, y, piece, row, col);
                }
            }
        }
    }
    
    private void renderPiece(PoseStack poseStack, int centerX, int centerY, int pieceType, int row, int col) {
        int radius = 7;
        // Only the magnitude decides king status, so 2 and -2 both get a crown; the sign alone
        // picks the colours.
        boolean isKing = Math.abs(pieceType) == 2;
        int color = pieceType > 0 ? 0xFFFFFFFF : 0xFF1A1A1A;
        int borderColor = pieceType > 0 ? 0xFFCCCCCC : 0xFF000000;
        
        if (selectedRow == row && selectedCol == col) {
            // sin lies in [-1, 1], so (sin + 1) * 2 lies in [0, 4] and the int cast truncates it;
            // the selected piece's radius therefore swings between 7 and 11.
            int pulse = (int)((Math.sin(animationTick * 0.2) + 1.0) * 2);
            radius += pulse;
        }
        
        // The shadow is drawn first, one pixel down and right and half transparent, so the body
        // covers all of it except a thin crescent.
        drawCircle(poseStack, centerX + 1, centerY + 1, radius, 0x88000000);
        drawCircle(poseStack, centerX, centerY, radius, color);
        // The ring is drawn over the filled body in the border colour.
        drawCircle(poseStack, centerX, centerY, radius, borderColor, true);
        
        if (isKing) {
            int crownColor = pieceType > 0 ? 0xFFFFD700 : 0xFFDC143C;
            int cs = 3;
            // Three prongs and a base bar make the crown: gold for the player and crimson for the
            // opponent.
            m_93172_(poseStack, centerX - cs, centerY - 2, centerX - cs + 2, centerY + 1, crownColor);
            m_93172_(poseStack, centerX - 1, centerY - 3, centerX + 1, centerY + 1, crownColor);
            m_93172_(poseStack, centerX + cs - 2, centerY - 2, centerX + cs, centerY + 1, crownColor);
            m_93172_(poseStack, centerX - cs, centerY, centerX + cs, centerY + 1, crownColor);
        }
    }
    
    private void drawCircle(PoseStack poseStack, int centerX, int centerY, int radius, int color) {
        drawCircle(poseStack, centerX, centerY, radius, color, false);
    }
    
    /**
     * Tests every pixel in the (2r+1)-wide square against x*x + y*y <= r*r; in border mode it
     * keeps only the outer band where the squared distance is also >= (r-2)^2, so for r = 7 it
     * keeps 25 to 49.
     */
    private void drawCircle(PoseStack poseStack, int centerX, int centerY, int radius, int color, boolean onlyBorder) {
        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                if (x * x + y * y <= radius * radius) {
                    if (!onlyBorder || (x * x + y * y >= (radius - 2) * (radius - 2))) {
                        m_93172_(poseStack, centerX + x, centerY + y, centerX + x + 1, centerY + y + 1, color);
                    }
                }
            }
        }
    }
    
    private void renderLastMove(PoseStack poseStack, int startX, int startY) {
        // Last move is not highlighted
    }
    
    private void renderGameEnd(PoseStack poseStack) {
        int centerX = f_96543_ / 2;
        int centerY = f_96544_ / 2;
        
        // A nearly opaque black fill over the whole screen hides anything behind the result text.
        m_93172_(poseStack, 0, 0, f_96543_, f_96544_, 0xEE000000);
        
        m_93208_(poseStack, f_96547_, "§6§l===================", centerX, centerY - 60, 0xFFFFFF);
        m_93208_(poseStack, f_96547_, "§6§l   GAME OVER!   ", centerX, centerY - 40, 0xFFFFFF);
        m_93208_(poseStack, f_96547_, "§6§l===================", centerX, centerY - 20, 0xFFFFFF);
        
        if (session.playerWon) {
            m_93208_(poseStack, f_96547_, "§a§l YOU WIN! ", centerX, centerY + 10, 0xFFFFFF);
            m_93208_(poseStack, f_96547_, "§7The " + session.opponentName + " has been defeated!", centerX, centerY + 30, 0xFFFFFF);
        } else {
            m_93208_(poseStack, f_96547_, "§c§l YOU LOST! ", centerX, centerY + 10, 0xFFFFFF);
            m_93208_(poseStack, f_96547_, "§4You have been defeated by " + session.opponentName + "!", centerX, centerY + 30, 0xFFFFFF);
        }
        
        m_93208_(poseStack, f_96547_, "§7Click to close...", centerX, centerY + 70, 0xFFFFFF);
    }
    
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Without a session, any click just closes the screen.
        if (session == null) {
            m_7379_();
            return true;
        }
        
        // Sends CLOSE_GAME and clears the cache before closing; the session field still has
        // gameEnded set, so the close handler below sends no forfeit.
        if (session.gameEnded) {
            LegendaresweaponsModPackets.sendToServer(new CheckersGamePacket(CheckersGamePacket.Action.CLOSE_GAME, 0, 0, 0, 0));
            CheckersSessionPacket.ClientSessionCache.clearSession();
            m_7379_();
            return true;
        }
        
        // Clicks are swallowed while it is not the player's turn or while the lock is set.
        if (!session.isPlayerTurn || isWaitingForAI) return true;
        
        int centerX = f_96543_ / 2;
        int boardStartX = centerX - (BOARD_SIZE * CELL_SIZE) / 2;
        int boardStartY = BOARD_OFFSET_Y;
        
        // floorDiv makes a click just above or left of the board negative, for example (50 - 55) /
        // 19 gives -1, where plain division would give 0 and land on row 0.
        int clickedRow = Math.floorDiv((int)mouseY - boardStartY, CELL_SIZE);
        int clickedCol = Math.floorDiv((int)mouseX - boardStartX, CELL_SIZE);
        
        if (clickedRow >= 0 && clickedRow < BOARD_SIZE && clickedCol >= 0 && clickedCol < BOARD_SIZE) {
            // The first click selects only a positive piece; empty squares and opponent pieces are
            // ignored.
            if (selectedRow == -1) {
                int piece = session.board[clickedRow][clickedCol];
                if (piece > 0) {  // the player's pieces are positive
                    selectedRow = clickedRow;
                    selectedCol = clickedCol;
                }
            } else {
                // Clicking the selected square again deselects it.
                if (clickedRow == selectedRow && clickedCol == selectedCol) {
                    selectedRow = -1;
                    selectedCol = -1;
                } else {
                    // Any other square on the board is sent as a move without a local legality
                    // check, so the server decides whether it stands.
                    LegendaresweaponsModPackets.sendToServer(
                        new CheckersGamePacket(CheckersGamePacket.Action.MAKE_MOVE, selectedRow, selectedCol, clickedRow, clickedCol)
                    );
                    selectedRow = -1;
                    selectedCol = -1;
                    isWaitingForAI = true;
                    aiDelayTicks = 30;
                    // Records the turn number the move was sent on, so the check at the end of
                    // m_86600_ can tell when the server has answered.
                    moveTurn = session.turnNumber;
                }
            }
            return true;
        }
        
        // Clicks outside the board fall through to the base handler.
        return super.m_6375_(mouseX, mouseY, button);
    }
    
    @Override
    public void m_86600_() {
        super.m_86600_();
        animationTick++;
        loadGameSession();
        
        if (session == null) return;
        
        // Arms a 20-count delay when an opponent turn starts with no lock; after the player's move
        // the lock is already set at 30, so the first request comes 30 calls later instead.
        if (!session.isPlayerTurn && !session.gameEnded && !isWaitingForAI) {
            isWaitingForAI = true;
            aiDelayTicks = 20;  
        }
        
        // Counts down only during the opponent's turn and sends AI_MOVE once the count reaches
        // zero; if the turn has still not passed on the next call, the check above re-arms it and
        // another request follows after 20 more calls.
        if (isWaitingForAI && !session.isPlayerTurn) {
            aiDelayTicks--;
            if (aiDelayTicks <= 0) {
                isWaitingForAI = false;
                LegendaresweaponsModPackets.sendToServer(
                    new CheckersGamePacket(CheckersGamePacket.Action.AI_MOVE, 0, 0, 0, 0)
                );
            }
        }
        
        // Clears a lock left from the player's own move once the turn returns to the player, or,
        // for a move the server refused and answered with nothing, once the delay has run out.
        if (session.isPlayerTurn && isWaitingForAI && (session.turnNumber != moveTurn || --aiDelayTicks <= 0)) {
            // Because of short-circuit evaluation, the counter is decremented only while
            // turnNumber still equals moveTurn.
            isWaitingForAI = false;
        }
    }
    
    @Override
    public boolean m_7043_() {
        return true;
    }
    
    @Override
    public void m_7379_() {
        // Closing an unfinished game counts as a forfeit
        if (Minecraft.m_91087_().f_91074_ != null && session != null && !session.gameEnded) {
            LegendaresweaponsModPackets.sendToServer(
                new CheckersGamePacket(CheckersGamePacket.Action.FORFEIT_GAME, 0, 0, 0, 0)
            );
            CheckersSessionPacket.ClientSessionCache.clearSession();
        }
        super.m_7379_();
    }
}
