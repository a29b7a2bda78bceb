// Stand-in for the game's Component: only what this mod calls.
package net.minecraft.network.chat;

public interface Component {
	// literal
	static MutableComponent m_237113_(String text) {
		return new MutableComponent(text, false);
	}

	// translatable: resolved through the en_us table when read
	static MutableComponent m_237115_(String key) {
		return new MutableComponent(key, true);
	}

	// the plain text, this part then the appended ones
	String getString();
}
