// Stand-in for the game's GameRenderer: only what this mod calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * One frame: the level (the local player, then the after-translucent stage) and the open screen.
 * Nothing reaches a screen; what matters is logged by the models and renderers.
 */
public class GameRenderer {
	/** Full sky and block light, as packed by LightTexture. */
	private static final int FULL_BRIGHT = 15728880;
	private final Minecraft minecraft;
	private final Camera mainCamera = new Camera();

	public GameRenderer(Minecraft minecraft) {
		this.minecraft = minecraft;
	}

	// getPositionColorShader: no shader programs are loaded
	public static ShaderInstance m_172811_() {
		// Always null; the game returns the loaded shader.
		return null;
	}

	// getPositionTexShader: no shader programs are loaded
	public static ShaderInstance m_172817_() {
		return null;
	}

	// getMainCamera
	public Camera m_109153_() {
		return mainCamera;
	}

	// render
	public void m_109093_(float partialTick, long nanoTime, boolean renderLevel) {
		if (renderLevel && minecraft.f_91073_ != null && minecraft.f_91074_ != null)
			renderLevel(partialTick);
		if (minecraft.f_91080_ != null)
			minecraft.f_91080_.m_6305_(new PoseStack(), 0, 0, partialTick);
	}

	private void renderLevel(float partialTick) {
		mainCamera.m_90575_(minecraft.f_91074_);
		PoseStack poseStack = new PoseStack();
		MultiBufferSource buffers = type -> new BufferBuilder();
		double x = minecraft.f_91074_.m_20185_() - mainCamera.m_90583_().f_82479_;
		double y = minecraft.f_91074_.m_20186_() - mainCamera.m_90583_().f_82480_;
		double z = minecraft.f_91074_.m_20189_() - mainCamera.m_90583_().f_82481_;
		minecraft.m_91290_().m_114384_(minecraft.f_91074_, x, y, z, minecraft.f_91074_.m_146908_(), partialTick, poseStack, buffers, FULL_BRIGHT);
		// Only this stage is posted; the game posts many per frame.
		MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, poseStack, partialTick, mainCamera));
	}
}
