// Stand-in for the game's Mod: only what this mod calls.
package net.minecraftforge.fml.common;

public @interface Mod {
}
