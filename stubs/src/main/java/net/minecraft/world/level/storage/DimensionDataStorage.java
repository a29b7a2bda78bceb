// Stand-in for the game's DimensionDataStorage: only what this mod calls.
package net.minecraft.world.level.storage;

public class DimensionDataStorage {
}
