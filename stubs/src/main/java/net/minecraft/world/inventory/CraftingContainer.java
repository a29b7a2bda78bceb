// Stand-in for the game's CraftingContainer: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

/** A crafting grid; every change tells its menu, which works out the result again. */
public class CraftingContainer extends SimpleContainer {
	private final AbstractContainerMenu f_39320_; // menu

	public CraftingContainer(AbstractContainerMenu menu, int width, int height) {
		super(width * height);
		this.f_39320_ = menu;
	}

	@Override
	public void m_6596_() {
		f_39320_.m_6199_(this);
	}
}
