// Stand-in for the game's Packet: only what this mod calls.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
