// Stand-in for the game's MenuScreens: only what this mod calls.
package net.minecraft.client.gui.screens;

public class MenuScreens {
}
