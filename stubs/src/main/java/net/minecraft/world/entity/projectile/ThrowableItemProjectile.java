// Stand-in for the game's ThrowableItemProjectile: only what this mod calls.
package net.minecraft.world.entity.projectile;

public abstract class ThrowableItemProjectile extends ThrowableProjectile {
}
