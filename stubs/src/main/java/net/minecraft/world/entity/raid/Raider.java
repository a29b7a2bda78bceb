// Stand-in for the game's Raider: only what this mod calls.
package net.minecraft.world.entity.raid;

public abstract class Raider extends net.minecraft.world.entity.monster.Monster {
}
