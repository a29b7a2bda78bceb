// Stand-in for the game's Slime: only what this mod calls.
package net.minecraft.world.entity.monster;

public class Slime extends net.minecraft.world.entity.Mob implements Enemy {
}
