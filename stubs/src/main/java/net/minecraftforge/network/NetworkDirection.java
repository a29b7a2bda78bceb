// Stand-in for the game's NetworkDirection: only what this mod calls.
package net.minecraftforge.network;

public enum NetworkDirection {
	;
}
