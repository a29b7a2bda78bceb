// Stand-in for the game's OverlayTexture: only what this mod calls.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
	// NO_OVERLAY: pack(0, 10)
	public static final int f_118083_ = m_118093_(0, 10);

	// pack
	public static int m_118093_(int u, int v) {
		return u | v << 16;
	}
}
