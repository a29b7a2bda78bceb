// Stand-in for the game's EntityDimensions: only what this mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;

public class EntityDimensions {
	public final float f_20377_; // width
	public final float f_20378_; // height
	public final boolean f_20379_; // fixed

	public EntityDimensions(float width, float height, boolean fixed) {
		this.f_20377_ = width;
		this.f_20378_ = height;
		this.f_20379_ = fixed;
	}

	public static EntityDimensions m_20395_(float width, float height) { // scalable
		return new EntityDimensions(width, height, false);
	}

	public static EntityDimensions m_20398_(float width, float height) { // fixed
		return new EntityDimensions(width, height, true);
	}

	public EntityDimensions m_20388_(float factor) { // scale
		return this.f_20379_ ? this : new EntityDimensions(this.f_20377_ * factor, this.f_20378_ * factor, false);
	}

	/** makeBoundingBox: the box stands on the position, centred on x and z. */
	public AABB m_20393_(double x, double y, double z) {
		double r = this.f_20377_ / 2.0;
		return new AABB(x - r, y, z - r, x + r, y + this.f_20378_, z + r);
	}
}
