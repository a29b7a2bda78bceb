// Stand-in for the game's LevelChunk: only what this mod calls.
package net.minecraft.world.level.chunk;

public class LevelChunk {
}
