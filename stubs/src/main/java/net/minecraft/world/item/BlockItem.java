// Stand-in for the game's BlockItem: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

/** The item of a block: used on a block face, it places its block there (or in the clicked block if that is replaceable). */
public class BlockItem extends Item {
	private final Block f_40563_; // block

	public BlockItem(Block block, Item.Properties properties) {
		super(properties);
		this.f_40563_ = block;
		f_41373_.put(block, this);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level level = context.m_43725_();
		BlockPos pos = context.m_8083_();
		BlockState against = level.m_8055_(pos);
		if (!against.m_60767_().m_76336_())
			pos = pos.m_121945_(context.m_43719_());
		BlockState previous = level.m_8055_(pos);
		if (!previous.m_60767_().m_76336_())
			return InteractionResult.FAIL;
		if (level.f_46443_)
			return InteractionResult.SUCCESS;
		BlockState placed = f_40563_.m_49966_();
		level.m_7731_(pos, placed, 11);
		Player player = context.m_43723_();
		if (player != null && MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, placed, against, player))) {
			level.m_7731_(pos, previous, 11);
			return InteractionResult.FAIL;
		}
		// Shrinks in creative too; the game keeps the stack for creative players.
		context.m_43722_().m_41774_(1);
		return InteractionResult.CONSUME;
	}
}
