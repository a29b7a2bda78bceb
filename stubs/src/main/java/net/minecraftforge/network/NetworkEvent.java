// Stand-in for the game's NetworkEvent: only what this mod calls.
package net.minecraftforge.network;

public class NetworkEvent extends net.minecraftforge.eventbus.api.Event {
}
