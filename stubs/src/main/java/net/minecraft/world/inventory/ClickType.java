// Stand-in for the game's ClickType: only what this mod calls.
package net.minecraft.world.inventory;

public enum ClickType {
	;
}
