// Stand-in for the game's Tier: only what this mod calls.
package net.minecraft.world.item;

public interface Tier {
}
