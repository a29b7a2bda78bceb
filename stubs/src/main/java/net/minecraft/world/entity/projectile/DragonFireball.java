// Stand-in for the game's DragonFireball: only what this mod calls.
package net.minecraft.world.entity.projectile;

public class DragonFireball extends AbstractHurtingProjectile {
}
