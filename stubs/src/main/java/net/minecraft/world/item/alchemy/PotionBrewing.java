// Stand-in for the game's PotionBrewing: only what this mod calls.
package net.minecraft.world.item.alchemy;

public class PotionBrewing {
}
