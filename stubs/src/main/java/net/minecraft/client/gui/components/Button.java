// Stand-in for the game's Button: only what this mod calls.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Enter and space never press it here.
 */
public class Button extends AbstractWidget {
	protected final OnPress f_93717_; // onPress

	public Button(int x, int y, int width, int height, Component message, OnPress onPress) {
		super(x, y, width, height, message);
		this.f_93717_ = onPress;
	}

	// onClick
	@Override
	public void m_5716_(double mouseX, double mouseY) {
		m_5691_();
	}

	// onPress
	public void m_5691_() {
		f_93717_.m_93750_(this);
	}

	@FunctionalInterface
	public interface OnPress {
		// onPress
		void m_93750_(Button button);
	}
}
