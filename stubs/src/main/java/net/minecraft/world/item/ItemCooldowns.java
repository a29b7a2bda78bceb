// Stand-in for the game's ItemCooldowns: only what this mod calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, int[]> cooldowns = new HashMap<>(); // item -> {start tick, end tick}
	private int tickCount;

	public boolean m_41519_(Item item) { // isOnCooldown
		return this.m_41521_(item, 0.0F) > 0.0F;
	}

	/** getCooldownPercent: the share of the cooldown still to run, 0 when there is none. */
	public float m_41521_(Item item, float partialTicks) {
		int[] c = this.cooldowns.get(item);
		if (c == null)
			return 0.0F;
		float total = c[1] - c[0];
		float left = c[1] - (this.tickCount + partialTicks);
		return Math.max(0.0F, Math.min(1.0F, left / total));
	}

	public void m_41524_(Item item, int ticks) { // addCooldown
		this.cooldowns.put(item, new int[] { this.tickCount, this.tickCount + ticks });
	}

	/** Ticks left on the item's cooldown (for the launcher's state listing). */
	public int remaining(Item item) {
		int[] c = this.cooldowns.get(item);
		return c == null ? 0 : Math.max(0, c[1] - this.tickCount);
	}

	/** Takes over another's cooldowns, as the client does from the server's cooldown packets. */
	public void copyFrom(ItemCooldowns other) {
		// The game's ItemCooldowns has no such method; it applies cooldown packets item by item.
		this.cooldowns.clear();
		other.cooldowns.forEach((item, c) -> this.cooldowns.put(item, c.clone()));
		this.tickCount = other.tickCount;
	}

	public void m_41518_() { // tick
		this.tickCount++;
		Iterator<Map.Entry<Item, int[]>> it = this.cooldowns.entrySet().iterator();
		while (it.hasNext())
			if (it.next().getValue()[1] <= this.tickCount)
				it.remove();
	}
}
