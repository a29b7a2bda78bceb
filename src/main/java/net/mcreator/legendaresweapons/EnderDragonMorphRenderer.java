/*
 * Runs on the client and draws any player that EndivoraRightclickedProcedure.isPlayerMorphed
 * reports as morphed as an ender dragon instead. The pre-render handler cancels the player render
 * and lazily builds one shared EnderDragonRenderer and one dummy EnderDragon. renderDragonMorph
 * then copies the player's position, interpolated yaw, pitch, tick count and a sine-based wing
 * value onto the dummy. It draws the dummy with the event's pose stack, buffers and light. Both
 * objects are static and shared by every morphed player, and the dummy is rebuilt when the
 * player's level differs from the one it was created in.
 */
package net.mcreator.legendaresweapons;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.mcreator.legendaresweapons.procedures.EndivoraRightclickedProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EnderDragonRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.enderdragon.phases.EnderDragonPhase;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class EnderDragonMorphRenderer {
	private static final ResourceLocation DRAGON_TEXTURE = ResourceLocation.m_214293_("minecraft",
			"textures/entity/enderdragon/dragon.png");
	private static final ResourceLocation DRAGON_EYES = ResourceLocation.m_214293_("minecraft",
			"textures/entity/enderdragon/dragon_eyes.png");

	/**
	 * This is built on first use and not reset anywhere in this class.
	 */
	private static EnderDragonRenderer dragonRenderer = null;
	/**
	 * The dummy is tied to the level it was created in, and that level is compared by reference on
	 * each render.
	 */
	private static EnderDragon dummyDragon = null;

	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		new EnderDragonMorphRenderer();
	}

	@Mod.EventBusSubscriber
	private static class EnderDragonMorphRendererForgeBusEvents {
		@SubscribeEvent
		public static void serverLoad(ServerStartingEvent event) {
		}

		@OnlyIn(Dist.CLIENT)
		@SubscribeEvent
		public static void clientLoad(FMLClientSetupEvent event) {
		}

		@OnlyIn(Dist.CLIENT)
		@SubscribeEvent
		public static void onPlayerRenderPre(RenderPlayerEvent.Pre event) {
			AbstractClientPlayer player = (AbstractClientPlayer) event.getEntity();

			// Check if player is morphed (set by the Endivora procedure)
			boolean shouldRenderAsDragon = EndivoraRightclickedProcedure.isPlayerMorphed(player);

			// Cancelling comes before the dummy is created, so if creation yields null that player
			// is not drawn at all for the frame.
			if (shouldRenderAsDragon) {
				// Cancel default player rendering
				event.setCanceled(true);

				// Initialize dragon renderer if needed
				if (dragonRenderer == null) {
					EntityRendererProvider.Context context = createContext();
					dragonRenderer = new EnderDragonRenderer(context);
				}

				// Create dummy dragon if needed
				if (dummyDragon == null || dummyDragon.f_19853_ != player.f_19853_) {
					// One dummy dragon is made in the player's level and reused for all morphed
					// players until the client is in another level.
					dummyDragon = EntityType.f_20565_.m_20615_(player.f_19853_);
					if (dummyDragon != null) {
						dummyDragon.m_20242_(true); // No gravity
						// The phase is set only at creation, and later frames leave it alone.
						dummyDragon.m_31157_().m_31416_(EnderDragonPhase.f_31387_);
					}
				}

				// Render as dragon
				renderDragonMorph(event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight(), player,
						event.getPartialTick());
			}
		}

		private static void renderDragonMorph(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
				AbstractClientPlayer player, float partialTicks) {
			if (dummyDragon == null)
				return;

			// The push is paired with the pop at the end, so the scale, lift and turn apply only
			// to this dragon.
			poseStack.m_85836_();

			float scale = 1.0f; // Dragon scale
			// A scale of 1.0 leaves the size unchanged.
			poseStack.m_85841_(scale, scale, scale);

			// Lift the model up a bit
			poseStack.m_85837_(0.0, 0.5, 0.0);

			// Sync dragon rotation with player
			float yRot = player.f_20884_ + (player.f_20883_ - player.f_20884_) * partialTicks;
			// yRot is f_20884_ plus the partialTicks share of its gap to f_20883_. For example, 10
			// and 20 at 0.5 give 15, and the stack then turns by -15 + 180 = 165 degrees.
			poseStack.m_85845_(Vector3f.f_122225_.m_122240_(-yRot + 180.0F));

			// Vertical rotation (looking up/down)
			float xRot = player.f_19860_ + (player.m_146909_() - player.f_19860_) * partialTicks;

			// Update dummy dragon to match player state
			dummyDragon.m_6034_(player.m_20185_(), player.m_20186_(), player.m_20189_());
			dummyDragon.f_19797_ = player.f_19797_; // Sync animation tick
			// Every yaw field gets the same yRot + 180, so the previous and current values agree.
			dummyDragon.f_20883_ = yRot + 180.0F;
			dummyDragon.m_146922_(yRot + 180.0F);
			dummyDragon.m_146926_(xRot);
			dummyDragon.f_20884_ = yRot + 180.0F;
			dummyDragon.f_19859_ = yRot + 180.0F;
			dummyDragon.f_19860_ = xRot;

			// Add wing flap animation
			float flapSpeed = player.m_150110_().f_35935_ ? 0.15f : 0.06f; // Faster when flying
			// The flap value swings between -0.5 and 0.5. At the slower 0.06 rate and tick 25, the
			// angle is 1.5 radians and the value is about 0.499.
			float flapTime = (float) Math.sin(player.f_19797_ * flapSpeed) * 0.5f;
			// The old value is copied before the new one is written, keeping a
			// previous-and-current pair.
			dummyDragon.f_31081_ = dummyDragon.f_31082_; // Prev wing flap
			dummyDragon.f_31082_ = flapTime;

			// Render the dragon
			try {
				dragonRenderer.m_7392_(dummyDragon, yRot, partialTicks, poseStack, buffer, packedLight);
			} catch (Exception e) {
				// A render failure is printed and swallowed, so the pop below still runs and the
				// pose stack stays balanced.
				e.printStackTrace();
			}

			poseStack.m_85849_();
		}

		private static EntityRendererProvider.Context createContext() {
			Minecraft mc = Minecraft.m_91087_();
			// This is built from the client's managers and runs only once, because the renderer it
			// feeds is cached.
			return new EntityRendererProvider.Context(mc.m_91290_(), mc.m_91291_(), mc.m_91289_(),
					mc.m_91290_().m_234586_(), mc.m_91098_(), mc.m_167973_(), mc.f_91062_);
		}
	}
}
