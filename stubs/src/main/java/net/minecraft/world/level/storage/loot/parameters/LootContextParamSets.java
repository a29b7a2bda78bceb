// Stand-in for the game's LootContextParamSets: only what this mod calls.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSets {
}
