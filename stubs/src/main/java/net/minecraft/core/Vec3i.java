// Stand-in for the game's Vec3i: only what this mod calls.
package net.minecraft.core;

public class Vec3i {
}
