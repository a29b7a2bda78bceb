// Stand-in for the game's Mth: only what this mod calls.
package net.minecraft.util;

public class Mth {
	// floor
	public static int m_14107_(double d) {
		return (int) Math.floor(d);
	}
}
