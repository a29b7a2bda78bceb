// Stand-in for the game's Axis: only what this mod calls.
package com.mojang.math;

public interface Axis {
}
