// Stand-in for the game's MutableComponent: only what this mod calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text;
	private final boolean translatable;
	private final List<Component> siblings = new ArrayList<>();
	private final Set<ChatFormatting> style = EnumSet.noneOf(ChatFormatting.class);

	MutableComponent(String text, boolean translatable) {
		this.text = text;
		this.translatable = translatable;
	}

	// withStyle(ChatFormatting)
	public MutableComponent m_130940_(ChatFormatting f) {
		style.add(f);
		return this;
	}

	// withStyle(ChatFormatting...)
	public MutableComponent m_130944_(ChatFormatting... fs) {
		for (ChatFormatting f : fs)
			style.add(f);
		return this;
	}

	// append
	public MutableComponent m_7220_(Component c) {
		siblings.add(c);
		return this;
	}

	@Override
	public String getString() {
		StringBuilder b = new StringBuilder(translatable ? Language.m_128107_().m_6834_(text) : text);
		for (Component c : siblings)
			b.append(c.getString());
		return b.toString();
	}

	@Override
	public String toString() {
		// Gives the plain text; the game's toString shows the contents, style and siblings
		// instead.
		return getString();
	}
}
