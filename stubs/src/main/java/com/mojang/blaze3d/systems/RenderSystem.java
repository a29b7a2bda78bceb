// Stand-in for the game's RenderSystem: only what this mod calls.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * GPU state: nothing is drawn, so every call is a no-op.
 */
public class RenderSystem {
	// setShader
	public static void m_157427_(Supplier<ShaderInstance> shader) {
	}

	// setShaderColor
	public static void m_157429_(float r, float g, float b, float a) {
	}

	// setShaderTexture
	public static void m_157456_(int unit, ResourceLocation texture) {
	}

	// enableBlend
	public static void m_69478_() {
	}

	// disableBlend
	public static void m_69461_() {
	}

	// defaultBlendFunc
	public static void m_69453_() {
	}

	// enableDepthTest
	public static void m_69482_() {
	}

	// disableDepthTest
	public static void m_69465_() {
	}

	// depthMask
	public static void m_69458_(boolean write) {
	}

	// lineWidth
	public static void m_69832_(float width) {
	}
}
