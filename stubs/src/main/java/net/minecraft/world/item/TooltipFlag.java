// Stand-in for the game's TooltipFlag: only what this mod calls.
package net.minecraft.world.item;

public interface TooltipFlag {
}
