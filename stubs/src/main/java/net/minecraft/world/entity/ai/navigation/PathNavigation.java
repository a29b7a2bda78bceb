// Stand-in for the game's PathNavigation: only what this mod calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** The stand-in's paths are straight lines: the mob walks at its goal until it is there or stops. */
public class PathNavigation {
	protected final Mob f_26494_; // mob
	private Entity targetEntity;
	private double x, y, z;
	private double speed;
	private boolean active;

	public PathNavigation(Mob mob) {
		this.f_26494_ = mob;
	}

	public boolean m_26519_(double x, double y, double z, double speed) { // moveTo
		this.targetEntity = null;
		this.x = x;
		this.y = y;
		this.z = z;
		this.speed = speed;
		this.active = true;
		// Always true here; the game returns false when no path is found.
		return true;
	}

	public boolean m_5624_(Entity entity, double speed) { // moveTo
		this.targetEntity = entity;
		this.speed = speed;
		this.active = true;
		return true;
	}

	public boolean m_26571_() { // isDone
		return !this.active;
	}

	public void m_26573_() { // stop
		this.active = false;
		this.targetEntity = null;
	}

	/** tick: steers the move control at the goal; the walk ends within reach of it. */
	public void m_7638_() {
		if (!this.active)
			return;
		if (this.targetEntity != null) {
			if (this.targetEntity.m_213877_()) {
				this.m_26573_();
				return;
			}
			this.x = this.targetEntity.m_20185_();
			this.y = this.targetEntity.m_20186_();
			this.z = this.targetEntity.m_20189_();
		}
		double dx = this.x - this.f_26494_.m_20185_();
		double dz = this.z - this.f_26494_.m_20189_();
		double reach = Math.max(0.5, this.f_26494_.m_20205_() / 2.0);
		if (dx * dx + dz * dz < reach * reach && Math.abs(this.y - this.f_26494_.m_20186_()) < 1.0) {
			this.m_26573_();
			return;
		}
		this.f_26494_.m_21566_().m_6849_(this.x, this.y, this.z, this.speed);
	}
}
