/*
 * Lays a flat cross of builder cobblestone one block below a player. It places 21 blocks along the
 * x axis at offsets -10 to 10, and 20 more along z at -10 to 10 skipping the shared center, 41 in
 * all with arms 10 long. Non-player entities get neither blocks nor cooldown. Every placement
 * overwrites whatever already sits there, air or not, with the block's default state, and nothing
 * is ever reverted.
 */
package net.mcreator.legendaresweapons.procedures;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModBlocks;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class TesserumRightclickedProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Only players trigger the placement; any other entity returns without effect.
		if (entity instanceof Player) {
			if (entity instanceof Player player)
				player.m_36335_().m_41524_(LegendaresweaponsModItems.TESSERUM.get(), 150);
			// Center of the cross, one below the feet; the double coordinates floor to a block, so
			// a player at x 3.7, y 64.5 fills x 3, y 63, and an offset of -10 gives floor(-6.3) =
			// -7, ten blocks away. Flag 3 updates neighbours and clients.
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			// The positive x arm: offsets 1 to 10 at the same height and z as the center.
			world.m_7731_(new BlockPos(entity.m_20185_() + 1, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + 2, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + 3, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + 4, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + 5, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + 6, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + 7, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + 8, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + 9, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + 10, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			// The negative x arm: offsets -1 to -10, completing 21 blocks along x.
			world.m_7731_(new BlockPos(entity.m_20185_() + -1, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + -2, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + -3, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + -4, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + -5, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + -6, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + -7, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + -8, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + -9, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_() + -10, entity.m_20186_() + -1, entity.m_20189_()), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			// The z arm starts here at offset 1; the center is not placed again, so z covers 1 to
			// 10 and then -1 to -10 at the center's x.
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + 1), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + 2), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + 3), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + 4), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + 5), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + 6), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + 7), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + 8), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + 9), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + 10), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			// Negative z offsets -1 to -10; each line recomputes the position from the entity's
			// current coordinates.
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + -1), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + -2), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + -3), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + -4), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + -5), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + -6), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + -7), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + -8), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + -9), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
			world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_() + -1, entity.m_20189_() + -10), LegendaresweaponsModBlocks.BUILDER_COBBLESTONE.get().m_49966_(), 3);
		}
	}
}
