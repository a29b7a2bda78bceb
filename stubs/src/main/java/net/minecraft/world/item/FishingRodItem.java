// Stand-in for the game's FishingRodItem: only what this mod calls.
package net.minecraft.world.item;

public class FishingRodItem extends Item {
}
