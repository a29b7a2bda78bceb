// Stand-in for the game's FMLEnvironment: only what this mod calls.
package net.minecraftforge.fml.loading;

public class FMLEnvironment {
}
