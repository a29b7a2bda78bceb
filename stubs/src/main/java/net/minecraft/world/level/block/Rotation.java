// Stand-in for the game's Rotation: only what this mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Rotation {
	NONE(0), CLOCKWISE_90(1), CLOCKWISE_180(2), COUNTERCLOCKWISE_90(3);

	private static final Direction[] CLOCKWISE = { Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST };
	private final int quarters;

	Rotation(int quarters) {
		this.quarters = quarters;
	}

	// rotate(Direction): a horizontal direction turned clockwise seen from above; up and down stay
	public Direction m_55954_(Direction d) {
		for (int i = 0; i < 4; i++)
			if (CLOCKWISE[i] == d)
				return CLOCKWISE[(i + quarters) % 4];
		return d;
	}
}
