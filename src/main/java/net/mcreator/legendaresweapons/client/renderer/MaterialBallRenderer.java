/*
 * Renders the material ball entity as a textured cube that tumbles in place, with no model class
 * involved. Each frame the render method saves the pose, then lifts and enlarges it. It rotates
 * the pose by an angle taken from the entity plus partial-tick progress and emits six quads
 * through renderCube and addVertex. It then restores the pose and hands over to the base renderer.
 * The nested Registration class ties this renderer to the MATERIAL_BALL entity type on the client
 * mod bus.
 */
package net.mcreator.legendaresweapons.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import net.mcreator.legendaresweapons.entity.MaterialBallEntity;
import net.mcreator.legendaresweapons.init.CustomEntities;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

// Um cubo giratório com a textura de um bloco (pedregulho)
public class MaterialBallRenderer extends EntityRenderer<MaterialBallEntity> {

	// Textura do bloco – ajuste conforme necessário
	private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/block/cobblestone.png");

	public MaterialBallRenderer(EntityRendererProvider.Context context) {
		super(context);
	}

	@Override
	public void m_7392_(MaterialBallEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
		// Saves the pose so the lift, scale and rotations below touch only this cube; it is
		// restored before the base class renders, which would otherwise inherit them.
		poseStack.m_85836_();

		// Desloca o cubo 1 bloco acima do centro
		poseStack.m_85837_(0, 1.0, 0);

		// Aumenta a escala para que a bola fique maior
		float scale = 3.5F;
		// With the cube's half size of 0.5 this makes it 3.5 blocks on each side; the lift above
		// was applied first, so it stays one unscaled block.
		poseStack.m_85841_(scale, scale, scale);

		// Cria efeito de rotação: base de rotação + partialTicks * velocidade
		float rotation = entity.getRotationAngle() + partialTicks * 10F;
		// Example: a stored angle of 40 at partialTicks 0.5 gives 45 degrees about the first axis
		// and 22.5 about the second.
		poseStack.m_85845_(Vector3f.f_122225_.m_122240_(rotation));
		poseStack.m_85845_(Vector3f.f_122223_.m_122240_(rotation * 0.5F));

		// Obtém o VertexConsumer com o render type adequado para o bloco
		VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110452_(TEXTURE));
		renderCube(poseStack, vertexConsumer, packedLight);

		poseStack.m_85849_();
		super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
	}

	/**
	 * Writes 24 vertices, four per face, each face spanning the full texture from 0 to 1 in both
	 * directions, all in the current top pose so the transforms above apply.
	 */
	private void renderCube(PoseStack poseStack, VertexConsumer consumer, int light) {
		PoseStack.Pose pose = poseStack.m_85850_();
		float s = 0.5F;
		// Frente (+Z)
		addVertex(pose, consumer, -s, -s, s, 0, 1, light);
		addVertex(pose, consumer, s, -s, s, 1, 1, light);
		addVertex(pose, consumer, s, s, s, 1, 0, light);
		addVertex(pose, consumer, -s, s, s, 0, 0, light);
		// Trás (-Z)
		addVertex(pose, consumer, s, -s, -s, 0, 1, light);
		addVertex(pose, consumer, -s, -s, -s, 1, 1, light);
		addVertex(pose, consumer, -s, s, -s, 1, 0, light);
		addVertex(pose, consumer, s, s, -s, 0, 0, light);
		// Topo (+Y)
		addVertex(pose, consumer, -s, s, s, 0, 0, light);
		addVertex(pose, consumer, s, s, s, 1, 0, light);
		addVertex(pose, consumer, s, s, -s, 1, 1, light);
		addVertex(pose, consumer, -s, s, -s, 0, 1, light);
		// Fundo (-Y)
		addVertex(pose, consumer, -s, -s, -s, 0, 1, light);
		addVertex(pose, consumer, s, -s, -s, 1, 1, light);
		addVertex(pose, consumer, s, -s, s, 1, 0, light);
		addVertex(pose, consumer, -s, -s, s, 0, 0, light);
		// Direita (+X)
		addVertex(pose, consumer, s, -s, s, 0, 1, light);
		addVertex(pose, consumer, s, -s, -s, 1, 1, light);
		addVertex(pose, consumer, s, s, -s, 1, 0, light);
		addVertex(pose, consumer, s, s, s, 0, 0, light);
		// Esquerda (-X)
		addVertex(pose, consumer, -s, -s, -s, 0, 1, light);
		addVertex(pose, consumer, -s, -s, s, 1, 1, light);
		addVertex(pose, consumer, -s, s, s, 1, 0, light);
		addVertex(pose, consumer, -s, s, -s, 0, 0, light);
	}

	private void addVertex(PoseStack.Pose pose, VertexConsumer consumer, float x, float y, float z, float u, float v, int light) {
		// Colour 255 on every channel leaves the texture unchanged and opaque; position and normal
		// are both passed through the pose matrices.
		consumer.m_85982_(pose.m_85861_(), x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_).m_85969_(light).m_85977_(pose.m_85864_(), 0, 1, 0).m_5752_();
	}

	/**
	 * Returns the same cobblestone texture the cube's vertices are drawn with.
	 */
	@Override
	public ResourceLocation m_5478_(MaterialBallEntity entity) {
		return TEXTURE;
	}

	// Registro do renderer para CustomEntities.MATERIAL_BALL
	@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class Registration {
		@SubscribeEvent
		public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
			event.registerEntityRenderer((EntityType) CustomEntities.MATERIAL_BALL.get(), MaterialBallRenderer::new);
		}
	}
}
