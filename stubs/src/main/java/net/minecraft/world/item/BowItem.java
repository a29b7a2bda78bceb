// Stand-in for the game's BowItem: only what this mod calls.
package net.minecraft.world.item;

/** The vanilla bow; what Power, Punch, Flame and Infinity (category BOW) may be put on. */
public class BowItem extends Item {
	public BowItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public int m_6473_() {
		return 1;
	}
}
