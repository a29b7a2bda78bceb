// Stand-in for the game's LivingEntity: only what this mod calls.
package net.minecraft.world.entity;

public abstract class LivingEntity extends Entity {
}
