// Stand-in for the game's TamableAnimal: only what this mod calls.
package net.minecraft.world.entity;

public abstract class TamableAnimal extends net.minecraft.world.entity.animal.Animal {
}
