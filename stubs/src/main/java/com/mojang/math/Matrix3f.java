// Stand-in for the game's Matrix3f: only what this mod calls.
package com.mojang.math;

/**
 * Empty here; the game's Matrix3f holds nine values.
 */
public class Matrix3f {
}
