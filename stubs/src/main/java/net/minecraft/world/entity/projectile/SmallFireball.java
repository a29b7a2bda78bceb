// Stand-in for the game's SmallFireball: only what this mod calls.
package net.minecraft.world.entity.projectile;

public class SmallFireball extends Fireball {
}
