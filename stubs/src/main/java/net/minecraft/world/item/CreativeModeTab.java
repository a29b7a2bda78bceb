// Stand-in for the game's CreativeModeTab: only what this mod calls.
package net.minecraft.world.item;

/**
 * A creative tab: its label and icon. Its items are the registered items made with it (each item
 * keeps its tab, Item.m_41471_).
 */
public abstract class CreativeModeTab {
	private final String f_40764_; // langId

	public CreativeModeTab(String label) {
		this.f_40764_ = label;
	}

	public abstract ItemStack m_6976_(); // makeIcon

	public boolean hasSearchBar() {
		return false;
	}

	@Override
	public String toString() {
		return f_40764_;
	}
}
