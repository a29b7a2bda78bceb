// Stand-in for the game's Fireball: only what this mod calls.
package net.minecraft.world.entity.projectile;

public abstract class Fireball extends AbstractHurtingProjectile {
}
