// Stand-in for the game's Tag: only what this mod calls.
package net.minecraft.nbt;

public interface Tag {
}
