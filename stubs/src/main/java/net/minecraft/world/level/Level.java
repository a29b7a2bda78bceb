// Stand-in for the game's Level: only what this mod calls.
package net.minecraft.world.level;

public abstract class Level implements LevelAccessor {
}
