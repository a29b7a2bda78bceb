// Stand-in for the game's ThrowableProjectile: only what this mod calls.
package net.minecraft.world.entity.projectile;

public abstract class ThrowableProjectile extends Projectile {
}
