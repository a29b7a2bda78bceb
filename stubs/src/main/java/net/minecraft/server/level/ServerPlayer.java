// Stand-in for the game's ServerPlayer: only what this mod calls.
package net.minecraft.server.level;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
}
