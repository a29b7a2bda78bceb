// Stand-in for the game's BlockEvent: only what this mod calls.
package net.minecraftforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
	private final LevelAccessor level;
	private final BlockPos pos;
	private final BlockState state;

	public BlockEvent(LevelAccessor level, BlockPos pos, BlockState state) {
		this.level = level;
		this.pos = pos;
		this.state = state;
	}

	public LevelAccessor getLevel() {
		return level;
	}

	public BlockPos getPos() {
		return pos;
	}

	public BlockState getState() {
		return state;
	}

	// Fired on the server before a player breaks a block. Canceled: the block stays.
	public static class BreakEvent extends BlockEvent {
		private final Player player;

		public BreakEvent(Level level, BlockPos pos, BlockState state, Player player) {
			super(level, pos, state);
			this.player = player;
		}

		@Override
		public boolean isCancelable() {
			return true;
		}

		public Player getPlayer() {
			return player;
		}
	}

	// Fired after an entity placed a block (the game passes a BlockSnapshot; the stand-in passes
	// the level, position and placed state). Canceled: the placement is undone.
	public static class EntityPlaceEvent extends BlockEvent {
		private final Entity entity;

		/**
		 * placedAgainst is dropped here; Forge keeps it for getPlacedAgainst().
		 */
		public EntityPlaceEvent(LevelAccessor level, BlockPos pos, BlockState placedBlock, BlockState placedAgainst, Entity entity) {
			super(level, pos, placedBlock);
			this.entity = entity;
		}

		@Override
		public boolean isCancelable() {
			return true;
		}

		public Entity getEntity() {
			return entity;
		}

		public BlockState getPlacedBlock() {
			return getState();
		}
	}
}
