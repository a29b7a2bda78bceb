// Stand-in for the game's ResourceLocation: only what this mod calls.
package net.minecraft.resources;

public class ResourceLocation {
}
