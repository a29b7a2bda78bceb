// Stand-in for the game's SimpleChannel: only what this mod calls.
package net.minecraftforge.network.simple;

public class SimpleChannel {
}
