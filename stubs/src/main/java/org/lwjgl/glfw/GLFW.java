// Stand-in for the game's GLFW: only what this mod calls.
package org.lwjgl.glfw;

public class GLFW {
}
