// Stand-in for the game's SavedData: only what this mod calls.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
}
