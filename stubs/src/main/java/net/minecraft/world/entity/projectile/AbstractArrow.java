// Stand-in for the game's AbstractArrow: only what this mod calls.
package net.minecraft.world.entity.projectile;

public abstract class AbstractArrow extends Projectile {
}
