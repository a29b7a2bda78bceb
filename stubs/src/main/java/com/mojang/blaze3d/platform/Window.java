// Stand-in for the game's Window: only what this mod calls.
package com.mojang.blaze3d.platform;

public class Window {
	private final long handle = 1L;

	// getWindow: the native handle, which GLFW.glfwGetKey takes
	public long m_85439_() {
		return handle;
	}

	// getGuiScaledWidth
	public int m_85445_() {
		// Fixed at 480 here; the game's follows window and GUI scale.
		return 480;
	}

	// getGuiScaledHeight
	public int m_85446_() {
		return 270;
	}
}
