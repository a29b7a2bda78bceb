// Stand-in for the game's FriendlyByteBuf: only what this mod calls.
package net.minecraft.network;

public class FriendlyByteBuf {
}
