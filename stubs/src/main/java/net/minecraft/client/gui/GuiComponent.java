// Stand-in for the game's GuiComponent: only what this mod calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

/**
 * 2D drawing helpers: fills, text and textures are art, so they draw nothing; the launcher's
 * state reads the text a screen writes.
 */
public abstract class GuiComponent {
	/** The text drawn while the launcher reads the open screen (null otherwise). */
	public static java.util.List<String> drawnText;

	protected static void text(String text) {
		// Section-sign codes are stripped; the game's font applies them as formatting.
		if (drawnText != null)
			drawnText.add(text.replaceAll("\u00a7.", "").trim());
	}

	// fill
	public static void m_93172_(PoseStack poseStack, int minX, int minY, int maxX, int maxY, int color) {
	}

	// drawCenteredString
	public static void m_93208_(PoseStack poseStack, Font font, String text, int x, int y, int color) {
		text(text);
	}

	// drawString
	public static void m_93236_(PoseStack poseStack, Font font, String text, int x, int y, int color) {
		text(text);
	}

	// blit
	public static void m_93133_(PoseStack poseStack, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
	}

	// blit
	public void m_93228_(PoseStack poseStack, int x, int y, int u, int v, int width, int height) {
	}
}
