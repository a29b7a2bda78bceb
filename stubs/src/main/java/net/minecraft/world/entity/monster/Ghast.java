// Stand-in for the game's Ghast: only what this mod calls.
package net.minecraft.world.entity.monster;

public class Ghast extends net.minecraft.world.entity.FlyingMob implements Enemy {
}
