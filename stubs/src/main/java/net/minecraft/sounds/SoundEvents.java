// Stand-in for the game's SoundEvents: only what this mod calls.
package net.minecraft.sounds;

public class SoundEvents {
}
