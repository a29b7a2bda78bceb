// Stand-in for the game's MenuProvider: only what this mod calls.
package net.minecraft.world;

public interface MenuProvider {
}
