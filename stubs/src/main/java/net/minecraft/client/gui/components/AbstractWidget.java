// Stand-in for the game's AbstractWidget: only what this mod calls.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.network.chat.Component;

/**
 * A rectangle on a screen that takes clicks inside it.
 */
public abstract class AbstractWidget extends GuiComponent {
	public int f_93620_; // x
	public int f_93621_; // y
	protected int f_93618_; // width
	protected int f_93619_; // height
	protected Component f_93614_; // message
	public boolean f_93623_ = true; // active
	public boolean f_93624_ = true; // visible
	private boolean focused;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.f_93620_ = x;
		this.f_93621_ = y;
		this.f_93618_ = width;
		this.f_93619_ = height;
		this.f_93614_ = message;
	}

	// render: drawing is art; the message is written
	public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
		// Written even when invisible; the game's widget renders only if visible.
		text(f_93614_.getString());
	}

	// isMouseOver
	public boolean m_5953_(double mouseX, double mouseY) {
		return f_93623_ && f_93624_ && mouseX >= f_93620_ && mouseY >= f_93621_ && mouseX < f_93620_ + f_93618_ && mouseY < f_93621_ + f_93619_;
	}

	// mouseClicked: a left click inside runs onClick
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		if (button != 0 || !m_5953_(mouseX, mouseY))
			return false;
		// Unlike the game, no click sound plays.
		m_5716_(mouseX, mouseY);
		return true;
	}

	// onClick
	public void m_5716_(double mouseX, double mouseY) {
	}

	// keyPressed
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		return false;
	}

	// charTyped
	public boolean m_5534_(char c, int modifiers) {
		return false;
	}

	// isFocused
	public boolean m_93696_() {
		return focused;
	}

	// setFocused
	protected void m_93692_(boolean focused) {
		this.focused = focused;
	}
}
