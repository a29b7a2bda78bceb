// Stand-in for the game's LootTable: only what this mod calls.
package net.minecraft.world.level.storage.loot;

public class LootTable {
}
