// Stand-in for the game's PlayerRenderer: only what this mod calls.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	public PlayerRenderer(EntityRendererProvider.Context context) {
		super(context, new PlayerModel<>(), 0.5F);
	}

	// render: Forge's RenderPlayerEvent.Pre may cancel the drawing; Post follows a drawn player. The
	// plain player drawn every frame is no event, so it writes no log line.
	@Override
	public void m_7392_(AbstractClientPlayer player, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTicks, poseStack, buffer, packedLight)))
			return;
		MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, this, partialTicks, poseStack, buffer, packedLight));
	}

	@Override
	public ResourceLocation m_5478_(AbstractClientPlayer player) {
		return new ResourceLocation("minecraft", "textures/entity/steve.png");
	}
}
