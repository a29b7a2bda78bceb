// Stand-in for the game's EnderDragonPhase: only what this mod calls.
package net.minecraft.world.entity.boss.enderdragon.phases;

public class EnderDragonPhase<T> {
}
