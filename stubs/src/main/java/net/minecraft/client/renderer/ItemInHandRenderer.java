// Stand-in for the game's ItemInHandRenderer: only what this mod calls.
package net.minecraft.client.renderer;

public class ItemInHandRenderer {
}
