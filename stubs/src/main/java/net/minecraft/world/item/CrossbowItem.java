// Stand-in for the game's CrossbowItem: only what this mod calls.
package net.minecraft.world.item;

/** The vanilla crossbow; what Quick Charge, Multishot and Piercing (category CROSSBOW) may be put on. */
public class CrossbowItem extends Item {
	/**
	 * Using it loads and shoots nothing, unlike the game's crossbow.
	 */
	public CrossbowItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public int m_6473_() {
		return 1;
	}
}
