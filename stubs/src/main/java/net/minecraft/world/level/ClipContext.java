// Stand-in for the game's ClipContext: only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;

// A ray from one point to another and which blocks and fluids stop it.
public class ClipContext {
	private final Vec3 from;
	private final Vec3 to;
	private final Block block;
	private final Fluid fluid;

	/**
	 * The entity is ignored here; the game builds its collision context from it.
	 */
	public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
		this.from = from;
		this.to = to;
		this.block = block;
		this.fluid = fluid;
	}

	// getFrom
	public Vec3 m_45702_() {
		return from;
	}

	// getTo
	public Vec3 m_45693_() {
		return to;
	}

	// whether the ray stops at a block in this state: by its collision, or by its outline (any
	// block but air and liquids), or by the fluid it holds
	boolean stopsAt(BlockState state) {
		boolean stops = block == Block.COLLIDER ? state.hasCollision() : !state.m_60795_() && !(state.m_60734_() instanceof LiquidBlock);
		if (stops)
			return true;
		FluidState f = state.m_60819_();
		return fluid == Fluid.ANY && !f.m_76178_() || fluid == Fluid.SOURCE_ONLY && f.m_76170_();
	}

	public enum Block {
		COLLIDER, OUTLINE, VISUAL
	}

	public enum Fluid {
		NONE, SOURCE_ONLY, ANY
	}
}
