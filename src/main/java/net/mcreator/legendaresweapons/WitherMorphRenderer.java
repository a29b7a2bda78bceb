/*
 * Replaces a morphed player's normal render with the game's wither model at triple scale, on the
 * client only. Each player render event finds the entity behind the render state and asks
 * TenebraeRightclickedProcedure whether it is morphed. If it is, the vanilla render is cancelled
 * and the wither is submitted instead. One lazily baked model is shared by every morphed player,
 * so it is reposed from that player's interpolated rotations before each submission.
 */
package net.mcreator.legendaresweapons;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.legendaresweapons.procedures.TenebraeRightclickedProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.monster.wither.WitherBossModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.WitherRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderPlayerEvent;

/**
 * Renderiza el jugador morfado como Wither usando el modelo nativo de Minecraft.
 * Usa setupAnim + submitNodeCollector.submitModel con el modelo real del juego.
 */
@EventBusSubscriber(modid = "legendaresweapons", value = Dist.CLIENT)
public class WitherMorphRenderer {

    private static final Identifier WITHER_TEXTURE =
            Identifier.withDefaultNamespace("textures/entity/wither/wither.png");

    private static WitherBossModel witherModel = null;

    @SubscribeEvent
    public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
        Minecraft client = Minecraft.getInstance();
        if (client.level == null) return;
        int renderedEntityId = event.getRenderState().id;
        // The render state carries only an entity id, so the live entity is fetched from the
        // client level. If it is missing or not a player, the method returns and the normal player
        // render goes ahead.
        Entity renderedEntity = client.level.getEntity(renderedEntityId);
        if (!(renderedEntity instanceof AbstractClientPlayer player)) return;
        if (player == null) return;

        boolean shouldRenderAsWither = TenebraeRightclickedProcedure.isPlayerMorphed(player);

        if (shouldRenderAsWither) {
            // Cancelling suppresses the vanilla player model; without it the player and the wither
            // would both be drawn.
            event.setCanceled(true);

            // Inicializar modelo con la parte bakeada correcta
            if (witherModel == null) {
                Minecraft mc = Minecraft.getInstance();
                ModelPart bakedRoot = mc.getEntityModels().bakeLayer(ModelLayers.WITHER);
                System.out.println("[WitherMorphRenderer] DEBUG bakedRoot=" + bakedRoot);
                witherModel = new WitherBossModel(bakedRoot);
            }

            renderWitherMorph(event.getPoseStack(), event.getSubmitNodeCollector(), player, event.getPartialTick());
        }
    }

    private static void renderWitherMorph(PoseStack poseStack, SubmitNodeCollector submitNodeCollector,
                                           AbstractClientPlayer player, float partialTicks) {
        // Pushed here and popped at the end, so the scale, offset and rotations apply only to the
        // wither and do not carry into later renders.
        poseStack.pushPose();

        // Escalar para que el modelo tenga tamaño grande
        float scale = 3.0F;
        // The upward offset below comes after this scale, so 0.9 model units become 2.7 blocks.
        poseStack.scale(scale, scale, scale);

        // Desplazar el modelo hacia arriba
        poseStack.translate(0.0, 0.9, 0.0);

        // Rotar según la animación del jugador
        float yRot = player.yBodyRotO + (player.yBodyRot - player.yBodyRotO) * partialTicks;
        // Body yaw is blended from last tick to this one, so yBodyRotO 10, yBodyRot 20 and
        // partialTicks 0.5 give 15 degrees. The angle is negated before rotating about Y.
        poseStack.mulPose(Axis.YP.rotationDegrees(-yRot));
        poseStack.mulPose(Axis.XP.rotationDegrees(180.0F));

        // Calcular valores necesarios para WitherRenderState
        float yHeadRot = player.yHeadRotO + (player.yHeadRot - player.yHeadRotO) * partialTicks;
        float xRot = player.xRotO + (player.getXRot() - player.xRotO) * partialTicks;
        float ageInTicks = player.tickCount + partialTicks;
        double horizontalSpeed = player.getDeltaMovement().horizontalDistance();
        float walkAnimationSpeed = 0.0F;
        float walkAnimationPos = 0.0F;
        // The walk animation runs only above 0.01 blocks per tick of horizontal motion. Below
        // that, both values stay 0 and the walk pose stays neutral.
        if (horizontalSpeed > 0.01) {
            // The position is driven by age rather than distance travelled, so the cycle advances
            // at a fixed rate while the player moves.
            walkAnimationPos = ageInTicks * 0.6662F;
            // Speed is four times the horizontal motion, capped at 0.6. For example, 0.1 gives
            // 0.4, while 0.2 would give 0.8 and is clamped to 0.6.
            walkAnimationSpeed = Math.min(0.6F, (float)(horizontalSpeed * 4.0));
        }

        // Construir WitherRenderState
        WitherRenderState renderState = new WitherRenderState();
        renderState.bodyRot      = yRot;
        renderState.yRot         = yHeadRot;
        renderState.xRot         = xRot;
        renderState.walkAnimationPos   = walkAnimationPos;
        renderState.walkAnimationSpeed = walkAnimationSpeed;
        renderState.ageInTicks   = ageInTicks;
        renderState.scale        = 1.0F;
        renderState.ageScale     = 1.0F;
        // Entries 0 and 1 of the head arrays take the player's pitch and yaw, so those heads
        // follow the player's view.
        renderState.xHeadRots[0] = xRot;
        renderState.yHeadRots[0] = yHeadRot;
        renderState.xHeadRots[1] = xRot;
        renderState.yHeadRots[1] = yHeadRot;
        renderState.isPowered    = false;
        renderState.invulnerableTicks = -1.0F;

        // Animar el modelo del Wither
        witherModel.setupAnim(renderState);

        // Luz máxima para que se vea iluminado
        int packedLight = 0x00F000F0;
        // The light value 0xF000F0 packs block and sky light at their maximum. The overlay packs a
        // zero white flash with no hurt tint.
        int overlay = OverlayTexture.pack(OverlayTexture.u(0.0F), OverlayTexture.v(false));

        // Renderizar usando submitModel del collector
        submitNodeCollector.submitModel(
            witherModel,
            renderState,
            poseStack,
            WITHER_TEXTURE,
            packedLight,
            overlay,
            0,
            null
        );

        poseStack.popPose();
    }
}
