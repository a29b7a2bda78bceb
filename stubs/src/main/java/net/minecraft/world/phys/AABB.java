// Stand-in for the game's AABB: only what this mod calls.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;

public class AABB {
	// minX, minY, minZ, maxX, maxY, maxZ
	public final double f_82288_;
	public final double f_82289_;
	public final double f_82290_;
	public final double f_82291_;
	public final double f_82292_;
	public final double f_82293_;

	public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
		this.f_82288_ = Math.min(x1, x2);
		this.f_82289_ = Math.min(y1, y2);
		this.f_82290_ = Math.min(z1, z2);
		this.f_82291_ = Math.max(x1, x2);
		this.f_82292_ = Math.max(y1, y2);
		this.f_82293_ = Math.max(z1, z2);
	}

	// the unit box of a block
	public AABB(BlockPos p) {
		this(p.m_123341_(), p.m_123342_(), p.m_123343_(), p.m_123341_() + 1, p.m_123342_() + 1, p.m_123343_() + 1);
	}

	public AABB(Vec3 a, Vec3 b) {
		this(a.f_82479_, a.f_82480_, a.f_82481_, b.f_82479_, b.f_82480_, b.f_82481_);
	}

	// ofSize: a box of the given size centred on the point
	public static AABB m_165882_(Vec3 c, double sx, double sy, double sz) {
		return new AABB(c.f_82479_ - sx / 2, c.f_82480_ - sy / 2, c.f_82481_ - sz / 2, c.f_82479_ + sx / 2, c.f_82480_ + sy / 2, c.f_82481_ + sz / 2);
	}

	// inflate(x, y, z)
	public AABB m_82377_(double x, double y, double z) {
		return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
	}

	// inflate
	public AABB m_82400_(double d) {
		return m_82377_(d, d, d);
	}

	// expandTowards(x, y, z)
	public AABB m_82363_(double x, double y, double z) {
		return m_82369_(new Vec3(x, y, z));
	}

	// expandTowards: stretched along the vector on the side it points to
	public AABB m_82369_(Vec3 v) {
		double x = v.f_82479_, y = v.f_82480_, z = v.f_82481_;
		return new AABB(f_82288_ + Math.min(x, 0), f_82289_ + Math.min(y, 0), f_82290_ + Math.min(z, 0), f_82291_ + Math.max(x, 0), f_82292_ + Math.max(y, 0), f_82293_ + Math.max(z, 0));
	}

	// move(x, y, z)
	public AABB m_82386_(double x, double y, double z) {
		return new AABB(f_82288_ + x, f_82289_ + y, f_82290_ + z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
	}

	// intersects: the boxes overlap (touching faces do not count)
	public boolean m_82381_(AABB o) {
		return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_ && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_;
	}

	// clip: where the segment from -> to first enters the box (slab method), empty if it misses
	public Optional<Vec3> m_82371_(Vec3 from, Vec3 to) {
		double[] min = { f_82288_, f_82289_, f_82290_ }, max = { f_82291_, f_82292_, f_82293_ };
		double[] o = { from.f_82479_, from.f_82480_, from.f_82481_ };
		double[] d = { to.f_82479_ - from.f_82479_, to.f_82480_ - from.f_82480_, to.f_82481_ - from.f_82481_ };
		double tMin = 0, tMax = 1;
		for (int i = 0; i < 3; i++) {
			if (Math.abs(d[i]) < 1.0E-12) {
				if (o[i] < min[i] || o[i] > max[i])
					return Optional.empty();
				continue;
			}
			double t1 = (min[i] - o[i]) / d[i], t2 = (max[i] - o[i]) / d[i];
			tMin = Math.max(tMin, Math.min(t1, t2));
			tMax = Math.min(tMax, Math.max(t1, t2));
			if (tMin > tMax)
				return Optional.empty();
		}
		// A start inside the box gives the start itself here, where the game finds no entering
		// face and gives empty.
		return Optional.of(from.m_165921_(to, tMin));
	}

	@Override
	public String toString() {
		return "AABB[" + f_82288_ + ", " + f_82289_ + ", " + f_82290_ + "] -> [" + f_82291_ + ", " + f_82292_ + ", " + f_82293_ + "]";
	}
}
