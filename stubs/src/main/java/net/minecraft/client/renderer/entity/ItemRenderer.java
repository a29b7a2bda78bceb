// Stand-in for the game's ItemRenderer: only what this mod calls.
package net.minecraft.client.renderer.entity;

public class ItemRenderer {
}
