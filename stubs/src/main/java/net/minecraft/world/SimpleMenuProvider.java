// Stand-in for the game's SimpleMenuProvider: only what this mod calls.
package net.minecraft.world;

public class SimpleMenuProvider implements MenuProvider {
}
