// Stand-in for the game's LargeFireball: only what this mod calls.
package net.minecraft.world.entity.projectile;

public class LargeFireball extends Fireball {
}
