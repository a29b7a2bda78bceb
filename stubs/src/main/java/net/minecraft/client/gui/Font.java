// Stand-in for the game's Font: only what this mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;

/**
 * Drawing text is art: these draw nothing, but the text can be read (GuiComponent.drawnText).
 */
public class Font {
	// draw
	public void m_92883_(PoseStack poseStack, String text, float x, float y, int color) {
		GuiComponent.text(text);
	}

	// draw
	public void m_92889_(PoseStack poseStack, Component text, float x, float y, int color) {
		GuiComponent.text(text.getString());
	}
}
