// Stand-in for the game's SavedData: only what this mod calls.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

// Data a level keeps; the stand-in keeps it in memory and writes no file.
public abstract class SavedData {
	private boolean dirty;

	// save
	public abstract CompoundTag m_7176_(CompoundTag tag);

	// setDirty
	public void m_77762_() {
		this.dirty = true;
	}
}
