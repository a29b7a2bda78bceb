// Stand-in for the game's FluidType: only what this mod calls.
package net.minecraftforge.fluids;

public class FluidType {
}
