// Stand-in for the game's Sensing: only what this mod calls.
package net.minecraft.world.entity.ai.sensing;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class Sensing {
	private final Mob mob;
	private final Set<Entity> seen = new HashSet<>();
	private final Set<Entity> unseen = new HashSet<>();

	public Sensing(Mob mob) {
		this.mob = mob;
	}

	public void m_26789_() { // tick: forgets this tick's answers
		this.seen.clear();
		this.unseen.clear();
	}

	/** hasLineOfSight: no solid block between the eyes, remembered for the rest of the tick. */
	public boolean m_148306_(Entity entity) {
		if (this.seen.contains(entity))
			return true;
		if (this.unseen.contains(entity))
			return false;
		boolean sees = this.mob.m_142582_(entity);
		(sees ? this.seen : this.unseen).add(entity);
		return sees;
	}
}
