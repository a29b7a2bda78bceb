// Stand-in for the game's DifficultyInstance: only what this mod calls.
package net.minecraft.world;

/** The local difficulty handed to Mob.finalizeSpawn; the stand-in plays on normal and nothing reads it further. */
public class DifficultyInstance {
}
