// Stand-in for the game's GLFW: only what this mod calls.
package org.lwjgl.glfw;

import java.util.HashSet;
import java.util.Set;

/**
 * The keyboard as a device: the launcher puts the codes of the keys held down into HELD.
 */
public class GLFW {
	public static final int GLFW_RELEASE = 0;
	public static final int GLFW_PRESS = 1;
	public static final int GLFW_KEY_MINUS = 45, GLFW_KEY_0 = 48, GLFW_KEY_1 = 49, GLFW_KEY_2 = 50, GLFW_KEY_3 = 51, GLFW_KEY_4 = 52, GLFW_KEY_5 = 53,
			GLFW_KEY_6 = 54, GLFW_KEY_7 = 55, GLFW_KEY_8 = 56, GLFW_KEY_9 = 57, GLFW_KEY_ESCAPE = 256, GLFW_KEY_BACKSPACE = 259; // typed into screens
	public static final int GLFW_KEY_K = 75;
	public static final int GLFW_KEY_N = 78;

	/** Codes of the keys held down now. */
	public static final Set<Integer> HELD = new HashSet<>();

	/**
	 * This ignores the window, whereas GLFW reads that window's key state.
	 */
	public static int glfwGetKey(long window, int key) {
		return HELD.contains(key) ? GLFW_PRESS : GLFW_RELEASE;
	}
}
