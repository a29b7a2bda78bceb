// Stand-in for the game's Screen: only what this mod calls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/**
 * A screen: its widgets take the clicks, keys and typed characters; the focused one (the last
 * clicked) gets keys and characters.
 */
public abstract class Screen extends GuiComponent {
	private static final int KEY_ESCAPE = 256;
	protected final Component f_96539_; // title
	public final List<AbstractWidget> f_169369_ = new ArrayList<>(); // renderables
	protected Minecraft f_96541_; // minecraft
	protected Font f_96547_; // font
	public int f_96543_; // width
	public int f_96544_; // height
	private AbstractWidget focused;

	protected Screen(Component title) {
		this.f_96539_ = title;
	}

	// init: sizes the screen and (re)builds its widgets
	public final void m_6575_(Minecraft minecraft, int width, int height) {
		this.f_96541_ = minecraft;
		this.f_96547_ = minecraft.f_91062_;
		this.f_96543_ = width;
		this.f_96544_ = height;
		f_169369_.clear();
		focused = null;
		m_7856_();
	}

	// init
	protected void m_7856_() {
	}

	// addRenderableWidget
	protected <T extends AbstractWidget> T m_142416_(T widget) {
		f_169369_.add(widget);
		return widget;
	}

	// render: the widgets draw (nothing)
	public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
		for (AbstractWidget widget : f_169369_)
			widget.m_6305_(poseStack, mouseX, mouseY, partialTick);
	}

	// renderBackground
	public void m_7333_(PoseStack poseStack) {
	}

	// tick
	public void m_86600_() {
	}

	// mouseClicked: the first widget that takes the click gets the focus
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		for (AbstractWidget widget : new ArrayList<>(f_169369_)) {
			if (widget.m_6375_(mouseX, mouseY, button)) {
				focused = widget;
				return true;
			}
		}
		return false;
	}

	// mouseReleased
	public boolean m_6348_(double mouseX, double mouseY, int button) {
		// Not passed to any widget; the game's screen forwards releases, drags and scrolls to its
		// children.
		return false;
	}

	// mouseDragged
	public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
		return false;
	}

	// mouseScrolled
	public boolean m_6050_(double mouseX, double mouseY, double delta) {
		return false;
	}

	// keyPressed: escape closes, other keys go to the focused widget
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		if (keyCode == KEY_ESCAPE && m_6913_()) {
			m_7379_();
			return true;
		}
		// Tab does not move focus here, unlike the game's screen.
		return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
	}

	// charTyped
	public boolean m_5534_(char c, int modifiers) {
		return focused != null && focused.m_5534_(c, modifiers);
	}

	// shouldCloseOnEsc
	public boolean m_6913_() {
		return true;
	}

	// onClose
	public void m_7379_() {
		f_96541_.m_91152_(null);
	}

	// isPauseScreen
	public boolean m_7043_() {
		return true;
	}
}
