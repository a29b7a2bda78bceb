// Stand-in for the game's LootTable: only what this mod calls.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;

// The game's loot data is not present, so the only table is the empty one.
public class LootTable {
	public static final LootTable f_79105_ = new LootTable(); // EMPTY

	// getRandomItems
	public List<ItemStack> m_230922_(LootContext context) {
		return new ArrayList<>();
	}
}
