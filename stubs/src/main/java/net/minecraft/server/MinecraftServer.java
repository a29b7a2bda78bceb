// Stand-in for the game's MinecraftServer: only what this mod calls.
package net.minecraft.server;

public class MinecraftServer {
}
