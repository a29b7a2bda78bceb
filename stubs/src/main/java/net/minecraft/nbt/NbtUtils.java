// Stand-in for the game's NbtUtils: only what this mod calls.
package net.minecraft.nbt;

public class NbtUtils {
}
