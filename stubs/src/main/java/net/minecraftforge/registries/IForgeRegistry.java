// Stand-in for the game's IForgeRegistry: only what this mod calls.
package net.minecraftforge.registries;

public interface IForgeRegistry<V> {
}
