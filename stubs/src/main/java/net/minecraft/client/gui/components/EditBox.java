// Stand-in for the game's EditBox: only what this mod calls.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/**
 * A one-line text field: a click inside focuses it, typed characters go to its end, backspace
 * removes the last one.
 */
public class EditBox extends AbstractWidget {
	private static final int KEY_BACKSPACE = 259;
	private String value = "";
	private int maxLength = 32;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
	}

	// setMaxLength: a longer value is cut
	public void m_94199_(int length) {
		this.maxLength = length;
		if (value.length() > length)
			value = value.substring(0, length);
	}

	// setValue
	public void m_94144_(String text) {
		this.value = text.length() > maxLength ? text.substring(0, maxLength) : text;
	}

	// getValue
	public String m_94155_() {
		return value;
	}

	// render: the value is written
	@Override
	public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
		text(value);
	}

	// mouseClicked: focus follows the click, inside or not
	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		if (!f_93624_)
			return false;
		boolean inside = mouseX >= f_93620_ && mouseX < f_93620_ + f_93618_ && mouseY >= f_93621_ && mouseY < f_93621_ + f_93619_;
		m_93692_(inside);
		return inside && button == 0;
	}

	// charTyped: what chat allows (no control characters, no section sign)
	@Override
	public boolean m_5534_(char c, int modifiers) {
		if (!f_93624_ || !m_93696_())
			return false;
		// No cursor: characters always append at the end.
		if (c >= ' ' && c != 127 && c != '\u00a7' && value.length() < maxLength)
			value += c;
		// Returns true even for a rejected character; the game's box returns false.
		return true;
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		if (!f_93624_ || !m_93696_())
			return false;
		if (keyCode == KEY_BACKSPACE && !value.isEmpty()) {
			value = value.substring(0, value.length() - 1);
			return true;
		}
		return false;
	}
}
