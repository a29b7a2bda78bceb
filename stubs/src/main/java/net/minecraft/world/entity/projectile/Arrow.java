// Stand-in for the game's Arrow: only what this mod calls.
package net.minecraft.world.entity.projectile;

public class Arrow extends AbstractArrow {
}
