// Stand-in for the game's BlockPos: only what this mod calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
	public BlockPos(int x, int y, int z) {
		super(x, y, z);
	}

	public BlockPos(double x, double y, double z) {
		super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public BlockPos(Vec3 v) {
		this(v.f_82479_, v.f_82480_, v.f_82481_);
	}

	// asLong: x 26 bits, z 26 bits, y 12 bits, as the game packs them
	public long m_121878_() {
		return ((long) m_123341_() & 0x3FFFFFFL) << 38 | ((long) m_123343_() & 0x3FFFFFFL) << 12 | ((long) m_123342_() & 0xFFFL);
	}

	// offset
	public BlockPos m_7918_(int dx, int dy, int dz) {
		return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
	}

	// above
	public BlockPos m_7494_() {
		return m_7918_(0, 1, 0);
	}

	// above(n)
	public BlockPos m_6630_(int n) {
		return m_7918_(0, n, 0);
	}

	// below
	public BlockPos m_7495_() {
		return m_7918_(0, -1, 0);
	}

	// relative(Direction)
	public BlockPos m_121945_(Direction d) {
		Vec3i n = d.m_122436_();
		return m_7918_(n.m_123341_(), n.m_123342_(), n.m_123343_());
	}

	// immutable
	public BlockPos m_7949_() {
		return this;
	}

	// betweenClosed: every position of the box spanned by the two corners, x fastest
	public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
		// Builds every position up front as a new object; the game's reuses one mutable position
		// lazily.
		List<BlockPos> all = new ArrayList<>();
		for (int y = Math.min(a.m_123342_(), b.m_123342_()); y <= Math.max(a.m_123342_(), b.m_123342_()); y++)
			for (int z = Math.min(a.m_123343_(), b.m_123343_()); z <= Math.max(a.m_123343_(), b.m_123343_()); z++)
				for (int x = Math.min(a.m_123341_(), b.m_123341_()); x <= Math.max(a.m_123341_(), b.m_123341_()); x++)
					all.add(new BlockPos(x, y, z));
		return all;
	}
}
