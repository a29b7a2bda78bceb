// Stand-in for the game's EnderDragonRenderer: only what this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

public class EnderDragonRenderer extends EntityRenderer<EnderDragon> {
	private static final ResourceLocation DRAGON_LOCATION = new ResourceLocation("minecraft", "textures/entity/enderdragon/dragon.png");

	public EnderDragonRenderer(EntityRendererProvider.Context context) {
		super(context);
		this.f_114477_ = 0.5F;
	}

	// render: drawing the dragon model is one log line
	@Override
	public void m_7392_(EnderDragon entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// Unlike the game, which draws the dragon model here before calling the base render, this
		// stub only writes a log line.
		standin.GameLog.log("render DragonModel scale " + poseStack.m_85850_().scaleX);
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}

	@Override
	public ResourceLocation m_5478_(EnderDragon entity) {
		return DRAGON_LOCATION;
	}
}
