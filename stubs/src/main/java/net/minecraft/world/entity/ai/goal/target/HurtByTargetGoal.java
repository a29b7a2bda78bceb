// Stand-in for the game's HurtByTargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal.target;

public class HurtByTargetGoal extends TargetGoal {
}
