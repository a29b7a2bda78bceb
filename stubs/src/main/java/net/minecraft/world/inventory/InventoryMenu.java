// Stand-in for the game's InventoryMenu: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;

// The player's own inventory menu; the player's Inventory holds its stacks.
public class InventoryMenu extends AbstractContainerMenu {
	public InventoryMenu() {
		// Adds no slots, unlike the game's inventory menu, which has crafting, armor and inventory
		// slots.
		super(null, 0);
	}

	@Override
	public boolean m_6875_(Player player) { // stillValid
		return true;
	}
}
