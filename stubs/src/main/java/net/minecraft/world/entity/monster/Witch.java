// Stand-in for the game's Witch: only what this mod calls.
package net.minecraft.world.entity.monster;

public class Witch extends net.minecraft.world.entity.raid.Raider implements RangedAttackMob {
}
