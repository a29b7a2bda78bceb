// Stand-in for the game's RangedCrossbowAttackGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class RangedCrossbowAttackGoal<T extends net.minecraft.world.entity.monster.Monster & net.minecraft.world.entity.monster.RangedAttackMob> extends Goal {
}
