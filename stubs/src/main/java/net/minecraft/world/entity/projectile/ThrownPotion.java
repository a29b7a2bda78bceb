// Stand-in for the game's ThrownPotion: only what this mod calls.
package net.minecraft.world.entity.projectile;

public class ThrownPotion extends ThrowableItemProjectile {
}
