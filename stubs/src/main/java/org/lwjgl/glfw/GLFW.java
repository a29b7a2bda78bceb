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
	public static final int GLFW_KEY_K = 75;
	public static final int GLFW_KEY_N = 78;

	/** Codes of the keys held down now. */
	public static final Set<Integer> HELD = new HashSet<>();

	public static int glfwGetKey(long window, int key) {
		return HELD.contains(key) ? GLFW_PRESS : GLFW_RELEASE;
	}
}
