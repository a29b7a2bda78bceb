// Stand-in for the game's PacketDistributor: only what this mod calls.
package net.minecraftforge.network;

public class PacketDistributor<T> {
}
