// Stand-in for the game's Mob: only what this mod calls.
package net.minecraft.world.entity;

public abstract class Mob extends LivingEntity {
}
