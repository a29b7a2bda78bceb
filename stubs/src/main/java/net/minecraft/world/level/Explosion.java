// Stand-in for the game's Explosion: only what this mod calls.
package net.minecraft.world.level;

public class Explosion {
}
