// Stand-in for the game's TargetGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal.target;

public abstract class TargetGoal extends net.minecraft.world.entity.ai.goal.Goal {
}
