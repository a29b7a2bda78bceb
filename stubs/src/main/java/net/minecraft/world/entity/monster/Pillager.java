// Stand-in for the game's Pillager: only what this mod calls.
package net.minecraft.world.entity.monster;

public class Pillager extends net.minecraft.world.entity.raid.Raider implements RangedAttackMob {
}
