// Stand-in for the game's MinecraftForge: only what this mod calls.
package net.minecraftforge.common;

public class MinecraftForge {
}
