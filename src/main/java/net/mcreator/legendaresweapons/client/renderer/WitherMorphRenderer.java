/*
 * Replaces the player's normal rendering with a wither boss model while
 * TenebraeRightclickedProcedure reports the player as morphed. The render-pre handler cancels the
 * player draw and builds the model once, caching it in a static field shared by all players. Then
 * renderWitherMorph places the model at triple size and turns it by interpolated body yaw. It
 * derives head angles and limb swing from the player's state.
 */
package net.mcreator.legendaresweapons.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import net.mcreator.legendaresweapons.procedures.TenebraeRightclickedProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.WitherBossModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "legendaresweapons", value = Dist.CLIENT)
public class WitherMorphRenderer {
   private static final ResourceLocation WITHER_TEXTURE = new ResourceLocation("minecraft", "textures/entity/wither/wither.png");
   /**
    * Null until the first morphed player is rendered, then reused.
    */
   private static WitherBossModel<WitherBoss> witherModel = null;

   @SubscribeEvent
   public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
      AbstractClientPlayer player = (AbstractClientPlayer)event.getEntity();
      boolean shouldRenderAsWither = TenebraeRightclickedProcedure.isPlayerMorphed(player);
      if (shouldRenderAsWither) {
         event.setCanceled(true);
         if (witherModel == null) {
            EntityRendererProvider.Context context = createContext();
            witherModel = new WitherBossModel(context.m_174023_(ModelLayers.f_171214_));
         }

         renderWitherMorph(event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), player, event.getPartialTick());
      }

   }

   private static void renderWitherMorph(PoseStack poseStack, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player, float partialTicks) {
      // Saves the pose so the scale, lift and turns affect only this model; the restore at the end
      // keeps later rendering unaffected.
      poseStack.m_85836_();
      float modelSize = 3.0F;
      poseStack.m_85841_(modelSize, modelSize, modelSize);
      poseStack.m_85837_(0.0D, 0.9D, 0.0D);
      float bodyYaw = player.f_20884_ + (player.f_20883_ - player.f_20884_) * partialTicks;
      poseStack.m_85845_(Vector3f.f_122225_.m_122240_(-bodyYaw));
      poseStack.m_85845_(Vector3f.f_122223_.m_122240_(180.0F));
      // Head yaw and pitch are interpolated like body yaw, and the model receives head yaw
      // relative to the body: previous 10 and current 30 head yaw with a body yaw of 20 at
      // partialTicks 0.5 give 0.
      float headYaw = player.f_20886_ + (player.f_20885_ - player.f_20886_) * partialTicks;
      float headPitch = player.f_19860_ + (player.m_146909_() - player.f_19860_) * partialTicks;
      float ageInTicks = player.f_19797_ + partialTicks;
      float limbSwing = 0.0F;
      float limbSwingAmount = 0.0F;
      double horizontalSpeed = player.m_20184_().m_165924_();
      // Same walk animation as the slime morph: no swing below 0.01 horizontal speed, otherwise
      // the amount is four times the speed capped at 0.6.
      if (horizontalSpeed > 0.01D) {
         limbSwing = ageInTicks * 0.6662F;
         limbSwingAmount = Math.min(0.6F, (float)(horizontalSpeed * 4.0D));
      }

      witherModel.m_6973_(null, limbSwing, limbSwingAmount, ageInTicks, headYaw - bodyYaw, headPitch);
      VertexConsumer vertexConsumer = buffer.m_6299_(witherModel.m_103119_(WITHER_TEXTURE));
      witherModel.m_7695_(poseStack, vertexConsumer, packedLight, LivingEntityRenderer.m_115338_(player, 0.0F), 1.0F, 1.0F, 1.0F, 1.0F);
      poseStack.m_85849_();
   }

   /**
    * Assembles a renderer context from the running client, needed only to build the model.
    */
   private static EntityRendererProvider.Context createContext() {
      Minecraft mc = Minecraft.m_91087_();
      return new EntityRendererProvider.Context(mc.m_91290_(), mc.m_91291_(), mc.m_91289_(), mc.m_91290_().m_234586_(), mc.m_91098_(), mc.m_167973_(), mc.f_91062_);
   }
}
