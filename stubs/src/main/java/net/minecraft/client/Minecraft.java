// Stand-in for the game's Minecraft: only what this mod calls.
package net.minecraft.client;

public class Minecraft {
}
