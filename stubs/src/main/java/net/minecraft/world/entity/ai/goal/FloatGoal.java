// Stand-in for the game's FloatGoal: only what this mod calls.
package net.minecraft.world.entity.ai.goal;

public class FloatGoal extends Goal {
}
