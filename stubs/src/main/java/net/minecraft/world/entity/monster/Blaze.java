// Stand-in for the game's Blaze: only what this mod calls.
package net.minecraft.world.entity.monster;

public class Blaze extends Monster {
}
