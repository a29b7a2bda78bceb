// Stand-in for the game's Vector3f: only what this mod calls.
package com.mojang.math;

public class Vector3f {
}
