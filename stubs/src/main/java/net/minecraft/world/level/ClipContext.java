// Stand-in for the game's ClipContext: only what this mod calls.
package net.minecraft.world.level;

public class ClipContext {
}
