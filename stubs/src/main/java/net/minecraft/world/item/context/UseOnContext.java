// Stand-in for the game's UseOnContext: only what this mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A right-click on a block face: who clicked, with which hand, where. */
public class UseOnContext {
	private final Player player;
	private final Level level;
	private final BlockPos pos;
	private final Direction face;
	private final ItemStack stack;

	/**
	 * The hand is not kept here; the game's context stores it and returns it with the clicked hit.
	 */
	public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockPos pos, Direction face) {
		this.level = level;
		this.player = player;
		this.stack = stack;
		this.pos = pos;
		this.face = face;
	}

	public UseOnContext(Player player, InteractionHand hand, BlockPos pos, Direction face) {
		this(player.f_19853_, player, hand, player.m_21120_(hand), pos, face);
	}

	public BlockPos m_8083_() { // getClickedPos
		return pos;
	}

	public Direction m_43719_() { // getClickedFace
		return face;
	}

	public ItemStack m_43722_() { // getItemInHand
		return stack;
	}

	public Player m_43723_() { // getPlayer
		return player;
	}

	public Level m_43725_() { // getLevel
		return level;
	}
}
