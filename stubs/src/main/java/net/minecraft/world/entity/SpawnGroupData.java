// Stand-in for the game's SpawnGroupData: only what this mod calls.
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
