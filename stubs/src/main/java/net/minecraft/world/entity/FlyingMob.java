// Stand-in for the game's FlyingMob: only what this mod calls.
package net.minecraft.world.entity;

public abstract class FlyingMob extends Mob {
}
