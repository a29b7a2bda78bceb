// Stand-in for the game's ShaderInstance: only what this mod calls.
package net.minecraft.client.renderer;

/**
 * A GPU shader program: none is loaded, so there are no instances.
 */
public class ShaderInstance {
	private ShaderInstance() {
	}
}
