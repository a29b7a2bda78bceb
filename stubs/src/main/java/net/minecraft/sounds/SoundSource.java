// Stand-in for the game's SoundSource: only what this mod calls.
package net.minecraft.sounds;

public enum SoundSource {
	/**
	 * Only some of the game's sources, so ordinals differ from it.
	 */
	WEATHER, BLOCKS, HOSTILE, NEUTRAL, PLAYERS
}
