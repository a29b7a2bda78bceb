/*
 * Fills a fixed grid around a block hit with the MAGMORA_LAVA default state, then shows particles
 * now and again 4 ticks later. The grid is 27 positions: columns at y, y+1 and y+2, at x offsets
 * -2, 0 and +2 and z offsets -1, 0 and +1. The positions at x±1 are left untouched, leaving two
 * gaps. Every placement overwrites whatever block was there.
 */
package net.mcreator.legendaresweapons.procedures;

import net.mcreator.legendaresweapons.LegendaresweaponsMod;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;

public class MagmoraProjectileProjectileHitsBlockProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		// Flag 3 makes each placement update neighbouring blocks and send the change to clients.
		world.m_7731_(new BlockPos(x, y, z), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x, y + 1, z), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x, y + 2, z), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		// The x offsets jump straight from 0 to 2, so the grid is three columns 2 blocks apart
		// along x.
		world.m_7731_(new BlockPos(x + 2, y, z), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x + 2, y + 1, z), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x + 2, y + 2, z), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x + -2, y, z), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x + -2, y + 1, z), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x + -2, y + 2, z), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		// Each z row repeats the same nine-block pattern, here one block toward negative z.
		world.m_7731_(new BlockPos(x, y, z + -1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x, y + 1, z + -1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x, y + 2, z + -1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x + 2, y, z + -1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x + 2, y + 1, z + -1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x + 2, y + 2, z + -1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x + -2, y, z + -1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x + -2, y + 1, z + -1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x + -2, y + 2, z + -1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x, y, z + 1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x, y + 1, z + 1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x, y + 2, z + 1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x + 2, y, z + 1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x + 2, y + 1, z + 1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x + 2, y + 2, z + 1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x + -2, y, z + 1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x + -2, y + 1, z + 1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		world.m_7731_(new BlockPos(x + -2, y + 2, z + 1), LegendaresweaponsModBlocks.MAGMORA_LAVA.get().m_49966_(), 3);
		// Particles are only sent when the accessor is a ServerLevel; otherwise the blocks are
		// still placed but no burst appears.
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123762_, x, y, z, 200, 3, 3, 3, 1);
		// The second burst is deferred 4 ticks through the mod's queueServerWork, and the captured
		// world is checked again when it runs.
		LegendaresweaponsMod.queueServerWork(4, () -> {
			if (world instanceof ServerLevel _level)
				_level.m_8767_(ParticleTypes.f_123762_, x, y, z, 200, 3, 3, 3, 1);
		});
	}
}
