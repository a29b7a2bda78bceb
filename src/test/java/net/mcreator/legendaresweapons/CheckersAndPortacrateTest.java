/*
 * Plays checkers and portacrate through a Play. The checkers tests either click board squares on
 * the open screen and read the client's cached session, or call the server procedure directly and
 * edit its board by hand. The portacrate tests sneak-use a chest, type into the screen's fields
 * and press its button, then check where the chest and its items end up. Fixed move lists can
 * drive whole games because the opponent picks its move deterministically: a capture first, then a
 * crowning move, then the first move it lists.
 */
package net.mcreator.legendaresweapons;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.legendaresweapons.client.gui.CheckersGameScreen;
import net.mcreator.legendaresweapons.client.gui.PortacrateGUI;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.mcreator.legendaresweapons.network.CheckersSessionPacket.ClientSessionCache;
import net.mcreator.legendaresweapons.network.LegendaresweaponsModPackets;
import net.mcreator.legendaresweapons.procedures.CheckersGameRightclickedProcedure;
import net.mcreator.legendaresweapons.procedures.CheckersGameRightclickedProcedure.GameSession;
import net.mcreator.legendaresweapons.procedures.PortacrateRightclickedProcedure;
import net.mcreator.legendaresweapons.procedures.PortacrateSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import org.junit.jupiter.api.Test;

class CheckersAndPortacrateTest {
	// Moves as fromRow fromCol toRow toCol: the first wins against the opponent's replies, the
	// second loses.
	private static final String WIN = "5243 6152 5230 6352 5032 5445 4527 5634 3210 5241 4321 3412 1001 4123 0110 6554 5432 2103 0325 2507";
	/**
	 * Each four-digit token is read digit by digit, so every coordinate must be 0 to 7. Both lists
	 * rely on the opponent answering the same board the same way every time.
	 */
	private static final String LOSE = "5241 5443 6554 7465 5041 7263 4332 3223 5645 5443 6756 5645 7061 7665 6554";

	/**
	 * The session cache is reached through its class, not through a Play, so it is cleared here to
	 * drop a game left by an earlier test; then the board item is given and the two opponents are
	 * spawned.
	 */
	private static Play checkers() {
		ClientSessionCache.clearSession();
		return new Play().run("give legendaresweapons:checkers_game", "spawn minecraft:zombie 2 64 2", "spawn minecraft:creeper -3 64 3");
	}

	/**
	 * The first entity in the level of the given class; it throws if there is none.
	 */
	private static LivingEntity mob(Play play, Class<?> type) {
		return (LivingEntity) play.game.level.entityList().stream().filter(type::isInstance).findFirst().get();
	}

	// Clicks the piece and the square on the board (cells of 19 px from 164, 55), then waits for
	// the opponent's answer.
	private static void play(Play play, String moves) {
		for (String m : moves.split(" ")) {
			// '5243' becomes {5, 2, 4, 3}: fromRow 5, fromCol 2, toRow 4, toCol 3.
			int[] v = m.chars().map(c -> c - '0').toArray();
			// Each click hits a cell's centre: 173 and 64 are the origin 164 and 55 plus 9, half
			// of 19 rounded down, so column 2 gives x = 211 and row 5 gives y = 159. The 31 ticks
			// give the opponent time to reply.
			play.run("click " + (173 + 19 * v[1]) + " " + (64 + 19 * v[0]), "click " + (173 + 19 * v[3]) + " " + (64 + 19 * v[2]), "tick 31");
		}
	}

	@Test
	void checkersGamesEndAndTheSecondShowsItsOwnOpponent() {
		Play play = checkers();
		// The interact reaches execute on both sides, so the screen opens and the server starts
		// the game.
		play.run("interact " + mob(play, Zombie.class).m_19879_());
		assertTrue(play.game.minecraft.f_91080_ instanceof CheckersGameScreen);
		play(play, WIN);
		// The final state reaches the client in a packet, so the cached copy shows the win and the
		// zombie's name.
		GameSession s = ClientSessionCache.getSession();
		assertTrue(s.gameEnded && s.playerWon);
		assertEquals("Zombie", s.opponentName);
		// (10, 10) lies outside the board, and clicking there after the end closes the screen.
		play.run("click 10 10");
		assertNull(play.game.minecraft.f_91080_);

		// The second game must name the creeper; execute clears the client copy before opening, so
		// the zombie game cannot show through.
		play.run("interact " + mob(play, Creeper.class).m_19879_());
		assertTrue(play.game.minecraft.f_91080_ instanceof CheckersGameScreen);
		assertEquals("Creeper", ClientSessionCache.getSession().opponentName);
		play(play, LOSE);
		s = ClientSessionCache.getSession();
		assertTrue(s.gameEnded && !s.playerWon);
		play.run("click 10 10");
		assertNull(play.game.minecraft.f_91080_);
		// Closing the finished game also drops the client's copy.
		assertNull(ClientSessionCache.getSession());
	}

	@Test
	void checkersRefusesIllegalMovesAndEscapeForfeits() {
		Play play = checkers();
		// Using the board on a Player is refused, so no screen opens.
		play.run("interact " + play.game.player.m_19879_());
		assertNull(play.game.minecraft.f_91080_);
		// startGame is called directly so the test holds the server's session object; it replaces
		// the player's game and sends it to the client.
		GameSession server = CheckersGameRightclickedProcedure.startGame(play.game.player, mob(play, Zombie.class));
		// The board is copied because makeMove changes it in place.
		int[][] start = copy(server.board);
		// straight ahead, onto its own piece, an opponent's piece, a jump over nothing
		for (int[] m : new int[][] {{5, 2, 3, 2}, {6, 1, 5, 2}, {2, 1, 3, 2}, {5, 2, 3, 0}})
			CheckersGameRightclickedProcedure.makeMove(play.game.player, m[0], m[1], m[2], m[3]);
		// None of the four illegal tries changed a cell.
		assertArrayEquals(start, server.board);
		// One legal move plus the opponent's reply takes turnNumber from 1 to 3.
		play(play, "5243");
		assertEquals(3, server.turnNumber);
		// a man does not go back
		CheckersGameRightclickedProcedure.makeMove(play.game.player, 4, 3, 5, 2);
		// The man moved by 5243 is still at (4, 3).
		assertEquals(1, server.board[4][3]);

		// Escape closes the screen and clears the client copy, and it forfeits on the server. The
		// held session object is marked lost even though the server's map drops it.
		play.run("key escape");
		assertNull(play.game.minecraft.f_91080_);
		assertNull(ClientSessionCache.getSession());
		assertTrue(server.gameEnded && !server.playerWon);
	}

	@Test
	void checkersCapturesCrownsAndEnds() {
		Play play = checkers();
		GameSession s = CheckersGameRightclickedProcedure.startGame(play.game.player, mob(play, Zombie.class));
		// a jump onto the far row takes the piece and crowns; a king moves backwards
		set(s, 2, 1, 1, 1, 2, -1, 4, 7, -1);
		CheckersGameRightclickedProcedure.makeMove(play.game.player, 2, 1, 0, 3);
		assertEquals(0, s.board[1][2]);
		assertEquals(2, s.board[0][3]);
		// The opponent's only piece steps down from (4, 7) and hands the turn back; the king then
		// moves from row 0 to row 1, which is backward.
		CheckersGameRightclickedProcedure.aiMakeMove(play.game.player);
		CheckersGameRightclickedProcedure.makeMove(play.game.player, 0, 3, 1, 4);
		assertEquals(2, s.board[1][4]);
		// One enemy piece is left, so the game has not ended.
		assertFalse(s.gameEnded);

		// taking the last piece wins, and nothing moves after the end
		set(s, 3, 2, 1, 2, 3, -1);
		// Jumping from (3, 2) over (2, 3) to (1, 4) takes the last enemy piece. The opponent then
		// has no move, and the player wins.
		CheckersGameRightclickedProcedure.makeMove(play.game.player, 3, 2, 1, 4);
		assertTrue(s.gameEnded && s.playerWon);
		// makeMove returns at once after the end: the man stays at (1, 4), uncrowned, although the
		// step itself would be legal.
		CheckersGameRightclickedProcedure.makeMove(play.game.player, 1, 4, 0, 3);
		assertEquals(1, s.board[1][4]);

		// the opponent takes when it can, and crowns; the player left without pieces loses
		set(s, 5, 2, -1, 6, 3, 1);
		// The flags are set by hand because set gives the turn to the player and the part before
		// ended the game.
		s.isPlayerTurn = false;
		s.gameEnded = false;
		// The man at (5, 2) jumps the player's only piece at (6, 3) onto (7, 4), the far row. It
		// captures, crowns to -2, and leaves the player with no move.
		CheckersGameRightclickedProcedure.aiMakeMove(play.game.player);
		assertEquals(-2, s.board[7][4]);
		assertTrue(s.gameEnded && !s.playerWon);
	}

	/**
	 * Empties the board, then places each (row, col, value) triple. The turn goes to the player,
	 * but gameEnded and turnNumber are left as they are.
	 */
	private static void set(GameSession s, int... cells) {
		for (int[] row : s.board)
			java.util.Arrays.fill(row, 0);
		for (int i = 0; i < cells.length; i += 3)
			s.board[cells[i]][cells[i + 1]] = cells[i + 2];
		s.isPlayerTurn = true;
	}

	/**
	 * Each row array is cloned, so later changes to the session's board do not reach the copy.
	 */
	private static int[][] copy(int[][] b) {
		return java.util.Arrays.stream(b).map(int[]::clone).toArray(int[][]::new);
	}

	// Types into the focused field of the open screen: backspaces, then the keys.
	private static void type(Play play, int y, int backspaces, String keys) {
		// x 150 is inside the fields. The heights used are 105 for x, 135 for y and 165 for z, as
		// the move to (2, 70, -4) shows, and 195 is the confirm button.
		play.run("click 150 " + y);
		for (int i = 0; i < backspaces; i++)
			play.run("key backspace");
		for (char c : keys.toCharArray())
			play.run("key " + (c == '-' ? "minus" : String.valueOf(c)));
	}

	@Test
	void portacrateMovesTheChestWithItsItems() {
		// Items sit in the first and the last slot, 0 and 26, so the test shows the whole contents
		// travel.
		Play play = new Play().run("give legendaresweapons:portacrate", "setblock 2 64 2 minecraft:chest", "/item replace block 2 64 2 container.0 with minecraft:diamond 5",
				"/item replace block 2 64 2 container.26 with minecraft:golden_apple 3", "sneak on", "use-on 2 64 2");
		assertTrue(play.game.minecraft.f_91080_ instanceof PortacrateGUI);
		// Opening the screen already starts the 400-tick cooldown.
		assertEquals(400, play.game.player.m_36335_().remaining(LegendaresweaponsModItems.PORTACRATE.get()));
		// The fields start with the chest's own position: two backspaces clear the y value 64
		// before 70 is typed, and one clears the z value 2 before -4.
		type(play, 135, 2, "70");
		type(play, 165, 1, "-4");
		play.run("click 150 195");
		assertNull(play.game.minecraft.f_91080_);
		// The old spot is air, and the chest at the new spot kept both stacks.
		assertEquals(Blocks.f_50016_, play.block(2, 64, 2).m_60734_());
		ChestBlockEntity chest = (ChestBlockEntity) play.game.level.m_7702_(new BlockPos(2, 70, -4));
		assertEquals("5 diamond", chest.m_8020_(0).toString());
		assertEquals("3 golden_apple", chest.m_8020_(26).toString());
		assertTrue(play.logged("Chest teleported to: 2, 70, -4"));
	}

	@Test
	void portacrateTellsOfMistakes() {
		// (3, 63, 3) is not a chest, so only an action bar message appears. The stone at (2, 64,
		// 5) is the occupied target used later.
		Play play = new Play().run("give legendaresweapons:portacrate", "setblock 2 64 2 minecraft:chest", "setblock 2 64 5 minecraft:stone", "sneak on", "use-on 3 63 3");
		assertTrue(play.logged("actionbar §cYou must click on a chest!"));
		assertNull(play.game.minecraft.f_91080_);
		play.run("use-on 2 64 2");
		// The x field becomes '2-', which is not a whole number.
		type(play, 105, 0, "-");
		play.run("click 150 195");
		assertTrue(play.logged("§cUse whole numbers!"));
		// One backspace takes the '-' off and brings x back to 2; y is then set to 400, above the
		// 320 limit.
		type(play, 105, 1, "");
		type(play, 135, 2, "400");
		play.run("click 150 195");
		assertTrue(play.logged("§cInvalid height! (-64 to 320)"));
		// Three backspaces clear 400. With y back at 64 and z at 5, the target is the stone at (2,
		// 64, 5).
		type(play, 135, 3, "64");
		type(play, 165, 1, "5");
		play.run("click 150 195");
		assertTrue(play.logged("§cTarget position is occupied!"));
		// A refused move leaves the chest where it was.
		assertEquals(Blocks.f_50087_, play.block(2, 64, 2).m_60734_());

		// a chest that holds items is occupied too, and so is the height above the world
		play.run("setblock 2 64 5 minecraft:chest", "/item replace block 2 64 5 container.0 with minecraft:bread 3", "/item replace block 2 64 2 container.0 with minecraft:diamond 5",
				"tick 400", "use-on 2 64 2");
		// After the 400-tick wait, moving onto the chest that holds bread is refused, and both
		// chests keep their items.
		type(play, 165, 1, "5");
		play.run("click 150 195");
		assertEquals("3 bread", chest(play, 2, 64, 5).m_8020_(0).toString());
		assertEquals("5 diamond", chest(play, 2, 64, 2).m_8020_(0).toString());
		play.run("tick 400", "use-on 2 64 2");
		// 320 is the top of the range named in the message, yet no move is logged and the diamonds
		// stay.
		type(play, 135, 2, "320");
		play.run("click 150 195");
		assertFalse(play.logged("Chest teleported to: 2, 320, 2"));
		assertEquals("5 diamond", chest(play, 2, 64, 2).m_8020_(0).toString());
	}

	@Test
	void portacrateMovesOnlyTheChestItsClickOpened() {
		Play play = new Play().run("give legendaresweapons:portacrate", "setblock 2 64 2 minecraft:chest", "setblock 4 64 2 minecraft:chest", "sneak on", "use-on 4 64 2");
		// Only (4, 64, 2) was sneak-used, so a packet sent straight to the server for the chest at
		// (2, 64, 2) is ignored.
		LegendaresweaponsModPackets.sendToServer(new PortacrateSystem.TeleportPacket(new BlockPos(2, 64, 2), new BlockPos(2, 70, 2)));
		assertEquals(Blocks.f_50087_, play.block(2, 64, 2).m_60734_());
		LegendaresweaponsModPackets.sendToServer(new PortacrateSystem.TeleportPacket(new BlockPos(4, 64, 2), new BlockPos(4, 70, 2)));
		assertEquals(Blocks.f_50087_, play.block(4, 70, 2).m_60734_());
		// once per click
		LegendaresweaponsModPackets.sendToServer(new PortacrateSystem.TeleportPacket(new BlockPos(4, 70, 2), new BlockPos(4, 75, 2)));
		// The chest is still at (4, 70, 2).
		assertEquals(Blocks.f_50087_, play.block(4, 70, 2).m_60734_());
	}

	@Test
	void portacrateProcedureKeepsATargetChestsItems() {
		Play play = new Play().run("setblock 2 64 2 minecraft:chest", "setblock 2 64 5 minecraft:chest", "/item replace block 2 64 5 container.0 with minecraft:bread 3");
		// teleportChest is called without the screen or a cooldown: moving onto a chest that holds
		// bread keeps the bread, and a move to y 320 leaves the source chest in place.
		PortacrateRightclickedProcedure.teleportChest(play.game.level, new BlockPos(2, 64, 2), new BlockPos(2, 64, 5), play.game.player);
		assertEquals("3 bread", chest(play, 2, 64, 5).m_8020_(0).toString());
		PortacrateRightclickedProcedure.teleportChest(play.game.level, new BlockPos(2, 64, 2), new BlockPos(2, 320, 2), play.game.player);
		assertEquals(Blocks.f_50087_, play.block(2, 64, 2).m_60734_());
	}

	/**
	 * Casts without a check, so it throws when the block there has no chest entity.
	 */
	private static ChestBlockEntity chest(Play play, int x, int y, int z) {
		return (ChestBlockEntity) play.game.level.m_7702_(new BlockPos(x, y, z));
	}
}
