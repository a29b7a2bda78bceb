// Stand-in for the game's AbstractHurtingProjectile: only what this mod calls.
package net.minecraft.world.entity.projectile;

public abstract class AbstractHurtingProjectile extends Projectile {
}
