// Stand-in for the game's EditBox: only what this mod calls.
package net.minecraft.client.gui.components;

public class EditBox {
}
