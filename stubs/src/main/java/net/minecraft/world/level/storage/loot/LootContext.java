// Stand-in for the game's LootContext: only what this mod calls.
package net.minecraft.world.level.storage.loot;

public class LootContext {
}
