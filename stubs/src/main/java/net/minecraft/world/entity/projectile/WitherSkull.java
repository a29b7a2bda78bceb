// Stand-in for the game's WitherSkull: only what this mod calls.
package net.minecraft.world.entity.projectile;

public class WitherSkull extends AbstractHurtingProjectile {
}
