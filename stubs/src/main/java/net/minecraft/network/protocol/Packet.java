// Stand-in for the game's Packet: only what this mod calls.
package net.minecraft.network.protocol;

public interface Packet<T> {
	// handle: the receiving side's listener takes the packet
	void m_5797_(T listener);
}
