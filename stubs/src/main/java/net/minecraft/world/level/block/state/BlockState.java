// Stand-in for the game's BlockState: only what this mod calls.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Material;

public class BlockState extends StateHolder<Block, BlockState> {
	public BlockState(Block owner, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
		super(owner, values, definition);
	}

	// entityInside
	public void m_60682_(net.minecraft.world.level.Level level, BlockPos pos, net.minecraft.world.entity.Entity entity) {
		f_61112_.m_7892_(this, level, pos, entity);
	}

	// getBlock
	public Block m_60734_() {
		return f_61112_;
	}

	// is(Block)
	public boolean m_60713_(Block block) {
		return f_61112_ == block;
	}

	// isAir
	public boolean m_60795_() {
		// Only plain air counts here; the game also treats cave air and void air as air.
		return f_61112_ == Blocks.f_50016_;
	}

	// getMaterial
	public Material m_60767_() {
		return f_61112_.f_60439_;
	}

	// canOcclude
	public boolean m_60815_() {
		return ((BlockBehaviour) f_61112_).canOcclude;
	}

	// getFluidState
	public FluidState m_60819_() {
		return f_61112_.m_5888_(this);
	}

	// rotate
	public BlockState m_60717_(Rotation rotation) {
		// Through the stub default every horizontal direction in the state turns; in the game the
		// default rotate leaves the state unchanged, and only blocks that override it turn.
		return f_61112_.m_6843_(this, rotation);
	}

	// requiresCorrectToolForDrops
	public boolean m_60834_() {
		return ((BlockBehaviour) f_61112_).requiresCorrectToolForDrops;
	}

	// getDestroyProgress: the share of the block the player digs away in a tick (0: it can't be dug)
	public float m_60625_(Player player, BlockGetter level, BlockPos pos) {
		float hardness = ((BlockBehaviour) f_61112_).destroyTime;
		if (hardness == -1.0F)
			return 0.0F;
		return player.getDigSpeed(this, pos) / hardness / (player.m_36298_(this) ? 30 : 100);
	}

	// whether entities and rays stop at this block
	public boolean hasCollision() {
		return f_61112_.f_60443_ && !m_60795_();
	}

	BlockState rotateDirections(Rotation rotation) {
		BlockState state = this;
		for (Map.Entry<Property<?>, Comparable<?>> e : m_61148_().entrySet())
			if (e.getValue() instanceof Direction d && d != Direction.UP && d != Direction.DOWN)
				state = state.withDirection(e.getKey(), rotation.m_55954_(d));
		return state;
	}

	@SuppressWarnings("unchecked")
	private BlockState withDirection(Property<?> property, Direction d) {
		Property<Direction> p = (Property<Direction>) property;
		return p.m_6908_().contains(d) ? m_61124_(p, d) : this;
	}
}
