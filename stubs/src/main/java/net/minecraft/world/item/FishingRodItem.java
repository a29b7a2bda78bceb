// Stand-in for the game's FishingRodItem: only what this mod calls.
package net.minecraft.world.item;

/** A fishing rod; the catch itself is the host's (the launcher's fish command fires ItemFishedEvent). */
public class FishingRodItem extends Item {
	/**
	 * Using it casts no bobber, unlike the game's rod.
	 */
	public FishingRodItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public int m_6473_() {
		return 1;
	}
}
