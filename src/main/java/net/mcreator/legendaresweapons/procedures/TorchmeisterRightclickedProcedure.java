/*
 * Places one fixed block at the entity's own position, replacing whatever is there, then gives
 * players an 80-tick item cooldown.
 */
package net.mcreator.legendaresweapons.procedures;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;

public class TorchmeisterRightclickedProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Flag 3 updates neighbours and clients; non-players still place the block.
		world.m_7731_(new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()), Blocks.f_50081_.m_49966_(), 3);
		if (entity instanceof Player player)
			player.m_36335_().m_41524_(LegendaresweaponsModItems.TORCHMEISTER.get(), 80);
	}
}
