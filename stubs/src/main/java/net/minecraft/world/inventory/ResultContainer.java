// Stand-in for the game's ResultContainer: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** The one-slot container a menu shows its result in (whatever slot index is asked for, as in the game). */
public class ResultContainer implements Container {
	private ItemStack f_40140_ = ItemStack.f_41583_; // itemStacks[0]

	@Override
	public int m_6643_() {
		return 1;
	}

	@Override
	public ItemStack m_8020_(int slot) {
		return f_40140_;
	}

	@Override
	public ItemStack m_7407_(int slot, int amount) {
		return m_8016_(slot);
	}

	@Override
	public ItemStack m_8016_(int slot) {
		ItemStack stack = m_8020_(slot);
		f_40140_ = ItemStack.f_41583_;
		return stack;
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) {
		f_40140_ = stack;
	}

	@Override
	public void m_6596_() {
	}

	@Override
	public void m_6211_() {
		f_40140_ = ItemStack.f_41583_;
	}
}
