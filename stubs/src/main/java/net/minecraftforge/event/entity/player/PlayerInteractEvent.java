// Stand-in for the game's PlayerInteractEvent: only what this mod calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

// Fired on both sides for a player's clicks; the *Empty events fire only on the client.
public abstract class PlayerInteractEvent extends PlayerEvent {
	private final InteractionHand hand;
	private final BlockPos pos;

	/**
	 * The face is dropped here; Forge keeps it for getFace().
	 */
	protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos, Direction face) {
		super(player);
		this.hand = hand;
		this.pos = pos;
	}

	public ItemStack getItemStack() {
		return getEntity().m_21120_(hand); // getItemInHand
	}

	public BlockPos getPos() {
		return pos;
	}

	public Level getLevel() {
		return getEntity().f_19853_;
	}

	// Right-click on an entity. Canceled: no interaction.
	public static class EntityInteract extends PlayerInteractEvent {
		private final Entity target;

		public EntityInteract(Player player, InteractionHand hand, Entity target) {
			super(player, hand, target.m_20183_(), null); // blockPosition
			this.target = target;
		}

		@Override
		public boolean isCancelable() {
			return true;
		}

		public Entity getTarget() {
			return target;
		}
	}

	// Right-click on a block. Canceled: neither the block nor the item is used.
	public static class RightClickBlock extends PlayerInteractEvent {
		/**
		 * Only the hit's direction is passed on; Forge also keeps hitVec for getHitVec().
		 */
		public RightClickBlock(Player player, InteractionHand hand, BlockPos pos, BlockHitResult hitVec) {
			super(player, hand, pos, hitVec.m_82434_()); // getDirection
		}

		@Override
		public boolean isCancelable() {
			return true;
		}
	}

	// Right-click with an item, not aimed at a block or entity. Canceled: the item is not used.
	public static class RightClickItem extends PlayerInteractEvent {
		public RightClickItem(Player player, InteractionHand hand) {
			super(player, hand, player.m_20183_(), null);
		}

		@Override
		public boolean isCancelable() {
			return true;
		}
	}

	// Client only: right-click into the air with an empty hand.
	public static class RightClickEmpty extends PlayerInteractEvent {
		public RightClickEmpty(Player player, InteractionHand hand) {
			super(player, hand, player.m_20183_(), null);
		}
	}

	// Left-click on a block. Canceled: the block is not hit.
	public static class LeftClickBlock extends PlayerInteractEvent {
		public LeftClickBlock(Player player, BlockPos pos, Direction face) {
			super(player, InteractionHand.MAIN_HAND, pos, face);
		}

		@Override
		public boolean isCancelable() {
			return true;
		}
	}

	// Client only: left-click into the air.
	public static class LeftClickEmpty extends PlayerInteractEvent {
		public LeftClickEmpty(Player player) {
			super(player, InteractionHand.MAIN_HAND, player.m_20183_(), null);
		}
	}
}
