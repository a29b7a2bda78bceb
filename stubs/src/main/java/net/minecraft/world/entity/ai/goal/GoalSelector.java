// Stand-in for the game's GoalSelector: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
	private final List<Entry> goals = new ArrayList<>();
	private final Map<Goal.Flag, Entry> lockedFlags = new EnumMap<>(Goal.Flag.class);

	private static final class Entry {
		final int priority;
		final Goal goal;
		boolean running;

		Entry(int priority, Goal goal) {
			this.priority = priority;
			this.goal = goal;
		}
	}

	public void m_25352_(int priority, Goal goal) { // addGoal
		this.goals.add(new Entry(priority, goal));
	}

	public void m_148096_() { // removeAllGoals
		for (Entry e : this.goals)
			if (e.running)
				this.stop(e);
		this.goals.clear();
	}

	private void stop(Entry e) {
		e.running = false;
		e.goal.m_8041_();
		for (Goal.Flag flag : e.goal.m_7684_())
			if (this.lockedFlags.get(flag) == e)
				this.lockedFlags.remove(flag);
	}

	/** tick: stops goals that may not go on, starts usable ones whose flags are free or held by a lower priority (higher number), then ticks the running ones. */
	public void m_25373_() {
		for (Entry e : new ArrayList<>(this.goals))
			if (e.running && !e.goal.m_8045_())
				this.stop(e);
		for (Entry e : new ArrayList<>(this.goals)) {
			if (e.running || !this.goals.contains(e))
				continue;
			boolean free = true;
			for (Goal.Flag flag : e.goal.m_7684_()) {
				Entry holder = this.lockedFlags.get(flag);
				if (holder != null && !(holder.goal.m_6767_() && e.priority < holder.priority)) {
					free = false;
					break;
				}
			}
			if (!free || !e.goal.m_8036_())
				continue;
			for (Goal.Flag flag : e.goal.m_7684_()) {
				Entry holder = this.lockedFlags.get(flag);
				if (holder != null && holder.running)
					this.stop(holder);
				this.lockedFlags.put(flag, e);
			}
			e.running = true;
			e.goal.m_8056_();
		}
		// Every running goal ticks on each call here, whatever m_183429_ says; the game ticks the
		// others less often.
		for (Entry e : new ArrayList<>(this.goals))
			if (e.running)
				e.goal.m_8037_();
	}
}
