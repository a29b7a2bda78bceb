// Stand-in for the game's BlockBehaviour: only what this mod calls.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.Material;

// What every block shares: its material, hardness, blast resistance, collision and occlusion.
public abstract class BlockBehaviour {
	protected final Material f_60439_; // material
	protected final float f_60444_; // explosionResistance
	protected final boolean f_60443_; // hasCollision
	final boolean canOcclude;
	final float destroyTime;
	final boolean requiresCorrectToolForDrops;

	protected BlockBehaviour(Properties properties) {
		this.f_60439_ = properties.material;
		this.f_60444_ = properties.explosionResistance;
		this.f_60443_ = properties.hasCollision;
		this.canOcclude = properties.canOcclude;
		this.destroyTime = properties.destroyTime;
		this.requiresCorrectToolForDrops = properties.requiresCorrectToolForDrops;
	}

	// getFluidState: a waterlogged block holds still water
	protected FluidState m_5888_(BlockState state) {
		// Any block with this property holds water here; in the game each such block does so in
		// its own override.
		if (state.m_61138_(BlockStateProperties.f_61362_) && state.m_61143_(BlockStateProperties.f_61362_))
			return Fluids.f_76193_.m_76145_();
		return Fluids.f_76191_.m_76145_();
	}

	// entityInside: what the block does to an entity inside it (nothing but for the blocks that say)
	protected void m_7892_(BlockState state, net.minecraft.world.level.Level level, net.minecraft.core.BlockPos pos, net.minecraft.world.entity.Entity entity) {
	}

	// updateShape: the state this block takes after its neighbour in the direction became neighborState
	public BlockState m_7417_(BlockState state, net.minecraft.core.Direction direction, BlockState neighborState, net.minecraft.world.level.LevelAccessor level, net.minecraft.core.BlockPos pos, net.minecraft.core.BlockPos neighborPos) {
		return state;
	}

	// rotate: every horizontal direction the state holds turns with the rotation
	protected BlockState m_6843_(BlockState state, Rotation rotation) {
		// The game's default leaves the state unchanged and each block rotates its own; here every
		// block turns.
		return state.rotateDirections(rotation);
	}

	public static class Properties {
		Material material;
		float destroyTime;
		float explosionResistance;
		boolean hasCollision = true;
		boolean canOcclude = true;
		boolean requiresCorrectToolForDrops;

		private Properties(Material material) {
			this.material = material;
			this.canOcclude = material.m_76333_();
		}

		// of
		public static Properties m_60939_(Material material) {
			return new Properties(material);
		}

		// strength(destroyTime, explosionResistance)
		public Properties m_60913_(float destroyTime, float explosionResistance) {
			this.destroyTime = destroyTime;
			this.explosionResistance = Math.max(0.0F, explosionResistance);
			return this;
		}

		// strength
		public Properties m_60978_(float strength) {
			return m_60913_(strength, strength);
		}

		// noCollission
		public Properties m_60910_() {
			this.hasCollision = false;
			this.canOcclude = false;
			return this;
		}

		// requiresCorrectToolForDrops: only the right tool digs it at full pace and gets its drops
		public Properties m_60999_() {
			this.requiresCorrectToolForDrops = true;
			return this;
		}

		// noOcclusion
		public Properties m_60955_() {
			this.canOcclude = false;
			return this;
		}
	}
}
