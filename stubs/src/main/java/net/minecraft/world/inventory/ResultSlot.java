// Stand-in for the game's ResultSlot: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** The crafting result: taking it uses up one item of each grid slot (leaving its remainder). */
public class ResultSlot extends Slot {
	private final CraftingContainer f_40162_; // craftSlots

	public ResultSlot(Player player, CraftingContainer craftSlots, Container container, int slot, int x, int y) {
		super(container, slot, x, y);
		this.f_40162_ = craftSlots;
	}

	@Override
	public boolean m_5857_(ItemStack stack) {
		return false;
	}

	@Override
	public void m_142406_(Player player, ItemStack stack) {
		for (int i = 0; i < f_40162_.m_6643_(); i++) {
			ItemStack used = f_40162_.m_8020_(i);
			if (used.m_41619_())
				continue;
			// Unlike the game, remainders come from each item rather than the recipe, and no
			// crafting event fires.
			ItemStack remainder = used.getCraftingRemainingItem();
			used.m_41774_(1);
			if (used.m_41619_())
				f_40162_.f_19147_.set(i, remainder);
			else if (!remainder.m_41619_() && !player.m_36356_(remainder))
				player.m_36176_(remainder, false);
		}
		f_40162_.m_6596_();
	}
}
