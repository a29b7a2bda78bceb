// Stand-in for the game's LootTables: only what this mod calls.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

// The server's loot tables by id; no data pack is loaded, so every id answers the empty table.
public class LootTables {
	// get
	public LootTable m_79217_(ResourceLocation id) {
		return LootTable.f_79105_;
	}
}
