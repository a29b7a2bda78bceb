/*
 * Replaces the player's normal rendering with a large two-layer slime whenever
 * MorbosphaeraRightclickedProcedure reports the player as morphed. The render-pre handler cancels
 * the player draw and builds the two slime models on first use. It caches them in static fields
 * shared by every player rendered, then calls renderSlimeMorph. That method orients the slime by
 * the player's interpolated body yaw and animates it from movement and age. It squashes or
 * stretches the slime from vertical speed and draws an inner and an outer layer.
 */
package net.mcreator.legendaresweapons.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import net.mcreator.legendaresweapons.procedures.MorbosphaeraRightclickedProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.SlimeModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Slime;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "legendaresweapons", value = Dist.CLIENT)
public class SlimeMorphRenderer {
   private static final ResourceLocation SLIME_TEXTURE = new ResourceLocation("textures/entity/slime/slime.png");
   /**
    * Both stay null until a morphed player is first rendered, and are then reused for every later
    * frame and player.
    */
   private static SlimeModel<Slime> slimeModel = null;
   private static SlimeModel<Slime> outerSlimeModel = null;

   @SubscribeEvent
   public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
      AbstractClientPlayer player = (AbstractClientPlayer)event.getEntity();
      boolean shouldRenderAsSlime = MorbosphaeraRightclickedProcedure.isPlayerMorphed(player);
      if (shouldRenderAsSlime) {
         event.setCanceled(true);
         // If either model is missing, both are rebuilt, so the pair always comes from the same
         // context.
         if (slimeModel == null || outerSlimeModel == null) {
            EntityRendererProvider.Context context = createContext();
            slimeModel = new SlimeModel(context.m_174023_(ModelLayers.f_171241_));
            outerSlimeModel = new SlimeModel(context.m_174023_(ModelLayers.f_171242_));
         }

         renderSlimeMorph(event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), player, event.getPartialTick());
      }

   }

   private static void renderSlimeMorph(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player, float partialTicks) {
      poseStack.m_85836_();
      float modelSize = 8.0F;
      poseStack.m_85841_(modelSize, modelSize, modelSize);
      poseStack.m_85837_(0.0D, 1.5D, 0.0D);
      // Interpolates between last and current body yaw: previous 90, current 100 and partialTicks
      // 0.25 give 92.5.
      float bodyYaw = player.f_20884_ + (player.f_20883_ - player.f_20884_) * partialTicks;
      poseStack.m_85845_(Vector3f.f_122225_.m_122240_(-bodyYaw));
      poseStack.m_85845_(Vector3f.f_122223_.m_122240_(180.0F));
      float ageInTicks = player.f_19797_ + partialTicks;
      float limbSwing = 0.0F;
      float limbSwingAmount = 0.0F;
      double horizontalSpeed = player.m_20184_().m_165924_();
      // Below 0.01 horizontal movement the limbs stay still; otherwise the swing amount is four
      // times the speed capped at 0.6, so speed 0.1 gives 0.4 and 0.2 gives 0.6.
      if (horizontalSpeed > 0.01D) {
         limbSwing = ageInTicks * 0.6662F;
         limbSwingAmount = Math.min(0.6F, (float)(horizontalSpeed * 4.0D));
      }

      // The sine term keeps jiggle between 0.95 and 1.05.
      float jiggle = (float)(Math.sin(ageInTicks * 0.2D) * 0.05D + 1.0D);
      double verticalVelocity = player.m_20184_().f_82480_;
      float squashStretch = 1.0F;
      // In the air, rising stretches the slime to 1.2 height, falling faster than 0.5 per tick
      // squashes it to 0.9, and anything between leaves 1.0; on the ground only movement above 0.1
      // applies the jiggle.
      if (!player.m_20096_()) {
         if (verticalVelocity > 0.0D) {
            squashStretch = 1.2F;
         } else if (verticalVelocity < -0.5D) {
            squashStretch = 0.9F;
         }
      } else if (horizontalSpeed > 0.1D) {
         squashStretch = jiggle;
      }

      // Only the vertical axis is scaled, after the rotations, so the slime keeps its width.
      poseStack.m_85841_(1.0F, squashStretch, 1.0F);
      float headPitch = player.f_19860_ + (player.m_146909_() - player.f_19860_) * partialTicks;
      slimeModel.m_6973_(null, limbSwing, limbSwingAmount, ageInTicks, 0.0F, headPitch * 0.5F);
      outerSlimeModel.m_6973_(null, limbSwing, limbSwingAmount, ageInTicks, 0.0F, headPitch * 0.5F);
      // The inner layer uses the model's own render type and the outer layer a separate one from
      // RenderType, drawn second over it.
      VertexConsumer innerConsumer = buffer.m_6299_(slimeModel.m_103119_(SLIME_TEXTURE));
      slimeModel.m_7695_(poseStack, innerConsumer, packedLight, LivingEntityRenderer.m_115338_(player, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
      poseStack.m_85836_();
      VertexConsumer outerConsumer = buffer.m_6299_(RenderType.m_110473_(SLIME_TEXTURE));
      outerSlimeModel.m_7695_(poseStack, outerConsumer, packedLight, LivingEntityRenderer.m_115338_(player, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
      poseStack.m_85849_();
      poseStack.m_85849_();
   }

   private static EntityRendererProvider.Context createContext() {
      Minecraft mc = Minecraft.m_91087_();
      return new EntityRendererProvider.Context(mc.m_91290_(), mc.m_91291_(), mc.m_91289_(), mc.m_91290_().m_234586_(), mc.m_91098_(), mc.m_167973_(), mc.f_91062_);
   }
}
