// Stand-in for the game's ResourceManager: only what this mod calls.
package net.minecraft.server.packs.resources;

/**
 * Resource packs: the stand-in loads no art, so the manager holds nothing.
 */
public interface ResourceManager {
}
