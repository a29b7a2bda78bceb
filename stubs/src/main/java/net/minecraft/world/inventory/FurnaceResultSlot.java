// Stand-in for the game's FurnaceResultSlot: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** A furnace's output slot: nothing may be put in, only taken out. */
public class FurnaceResultSlot extends Slot {
	/**
	 * No experience, unlike the game.
	 */
	private final Player f_39539_; // player

	public FurnaceResultSlot(Player player, Container container, int slot, int x, int y) {
		super(container, slot, x, y);
		this.f_39539_ = player;
	}

	@Override
	public boolean m_5857_(ItemStack stack) {
		return false;
	}
}
