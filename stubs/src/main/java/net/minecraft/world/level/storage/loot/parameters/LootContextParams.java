// Stand-in for the game's LootContextParams: only what this mod calls.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParams {
}
