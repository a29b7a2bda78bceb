// Stand-in for the game's Potions: only what this mod calls.
package net.minecraft.world.item.alchemy;

public class Potions {
}
