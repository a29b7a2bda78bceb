// Stand-in for the game's SoundEvent: only what this mod calls.
package net.minecraft.sounds;

public class SoundEvent {
}
