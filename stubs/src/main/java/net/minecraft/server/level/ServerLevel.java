// Stand-in for the game's ServerLevel: only what this mod calls.
package net.minecraft.server.level;

public class ServerLevel extends net.minecraft.world.level.Level {
}
