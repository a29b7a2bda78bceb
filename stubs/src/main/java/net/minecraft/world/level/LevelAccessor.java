// Stand-in for the game's LevelAccessor: only what this mod calls.
package net.minecraft.world.level;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public interface LevelAccessor extends BlockGetter {
	// isClientSide
	boolean m_5776_();

	// setBlock
	boolean m_7731_(BlockPos pos, BlockState state, int flags);

	// removeBlock
	boolean m_7471_(BlockPos pos, boolean isMoving);

	// destroyBlock
	boolean m_46961_(BlockPos pos, boolean dropBlock);

	// addFreshEntity
	boolean m_7967_(Entity entity);

	// getEntities(except, box)
	List<Entity> m_45933_(Entity except, AABB box);

	// getEntitiesOfClass(class, box, predicate)
	<T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate);

	// getEntitiesOfClass(class, box)
	<T extends Entity> List<T> m_45976_(Class<T> type, AABB box);

	// scheduleTick
	void m_186460_(BlockPos pos, Block block, int delay);
}
