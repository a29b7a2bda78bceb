// Stand-in for the game's BlockStateProperties: only what this mod calls.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
	// WATERLOGGED
	public static final BooleanProperty f_61362_ = BooleanProperty.m_61465_("waterlogged");
	// FACING, HORIZONTAL_FACING
	public static final DirectionProperty f_61372_ = DirectionProperty.m_61549_("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST, Direction.UP, Direction.DOWN);
	public static final DirectionProperty f_61374_ = DirectionProperty.m_61549_("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
	// BED_PART, DOUBLE_BLOCK_HALF
	public static final EnumProperty<BedPart> f_61391_ = EnumProperty.m_61587_("part", BedPart.class);
	public static final EnumProperty<DoubleBlockHalf> f_61401_ = EnumProperty.m_61587_("half", DoubleBlockHalf.class);
	// AGE_3, AGE_5, AGE_7, AGE_25
	public static final IntegerProperty f_61407_ = IntegerProperty.m_61631_("age", 0, 3);
	public static final IntegerProperty f_61408_ = IntegerProperty.m_61631_("age", 0, 5);
	public static final IntegerProperty f_61409_ = IntegerProperty.m_61631_("age", 0, 7);
	public static final IntegerProperty f_61411_ = IntegerProperty.m_61631_("age", 0, 25);
	// MOISTURE
	public static final IntegerProperty f_61423_ = IntegerProperty.m_61631_("moisture", 0, 7);
}
