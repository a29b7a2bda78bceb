// Stand-in for the game's CompoundTag: only what this mod calls.
package net.minecraft.nbt;

public class CompoundTag implements Tag {
}
