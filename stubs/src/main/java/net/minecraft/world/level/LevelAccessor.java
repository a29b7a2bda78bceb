// Stand-in for the game's LevelAccessor: only what this mod calls.
package net.minecraft.world.level;

public interface LevelAccessor extends BlockGetter {
}
