// Stand-in for the game's CreativeModeTab: only what this mod calls.
package net.minecraft.world.item;

public abstract class CreativeModeTab {
}
