// Stand-in for the game's Matrix4f: only what this mod calls.
package com.mojang.math;

/**
 * Empty here; the game's Matrix4f holds sixteen values.
 */
public class Matrix4f {
}
