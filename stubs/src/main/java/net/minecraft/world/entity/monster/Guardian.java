// Stand-in for the game's Guardian: only what this mod calls.
package net.minecraft.world.entity.monster;

public class Guardian extends Monster {
}
