// Stand-in for the game's NetworkHooks: only what this mod calls.
package net.minecraftforge.network;

public class NetworkHooks {
}
