// Stand-in for the game's Component: only what this mod calls.
package net.minecraft.network.chat;

public interface Component {
}
