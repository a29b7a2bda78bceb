// Stand-in for the game's Vec2: only what this mod calls.
package net.minecraft.world.phys;

public class Vec2 {
}
