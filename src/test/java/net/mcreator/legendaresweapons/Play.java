package net.mcreator.legendaresweapons;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import standin.Game;
import standin.GameLog;
import standin.Launcher;

/** Starts a new world as the launcher does and plays launcher commands in it. */
final class Play {
	final Game game = Game.start();
	final Launcher launcher = new Launcher(game);

	Play run(String... lines) {
		for (String line : lines)
			launcher.run(line);
		return this;
	}

	BlockState block(int x, int y, int z) {
		return game.level.m_8055_(new BlockPos(x, y, z));
	}

	/**
	 * A substring match, so a prefix such as "Throw cooldown: " matches whatever number follows
	 * it.
	 */
	boolean logged(String part) {
		return GameLog.LINES.stream().anyMatch(line -> line.contains(part));
	}
}
