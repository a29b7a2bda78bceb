// Stand-in for the game's Enemy: only what this mod calls.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
