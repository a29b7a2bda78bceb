// Stand-in for the game's Button: only what this mod calls.
package net.minecraft.client.gui.components;

public class Button {
}
