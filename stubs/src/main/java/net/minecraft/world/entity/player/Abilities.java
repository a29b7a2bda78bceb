// Stand-in for the game's Abilities: only what this mod calls.
package net.minecraft.world.entity.player;

public class Abilities {
}
