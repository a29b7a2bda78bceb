// Stand-in for the game's AbstractClientPlayer: only what this mod calls.
package net.minecraft.client.player;

public abstract class AbstractClientPlayer extends net.minecraft.world.entity.player.Player {
}
