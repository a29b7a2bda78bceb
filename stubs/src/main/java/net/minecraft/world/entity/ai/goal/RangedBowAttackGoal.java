// Stand-in for the game's RangedBowAttackGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class RangedBowAttackGoal<T extends net.minecraft.world.entity.Mob & net.minecraft.world.entity.monster.RangedAttackMob> extends Goal {
}
