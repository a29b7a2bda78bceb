// Stand-in for the game's AABB: only what this mod calls.
package net.minecraft.world.phys;

public class AABB {
}
