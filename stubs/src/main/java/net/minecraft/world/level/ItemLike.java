// Stand-in for the game's ItemLike: only what this mod calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** What an ItemStack can be made of: an item, or a block (its block item). */
public interface ItemLike {
	Item m_5456_(); // asItem
}
