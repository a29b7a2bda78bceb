/*
 * Attaches a client screen to NEXUS_MENU once client setup reaches the main thread. The screen
 * draws the menu as a 176 by 222 panel with a title and a page counter, plus a scroll bar when
 * there is more than one page. The screen never changes pages itself: the wheel and the bar send 0
 * (previous) or 1 (next) through m_105208_, and the menu's page getters show the server's answer
 * later. Dragging the bar moves at most one page per mouse event, and requestedPage remembers the
 * page already asked for until the button is released.
 */
package net.mcreator.legendaresweapons.init;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.legendaresweapons.procedures.NexusRightclickedProcedure;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class NexusInitializer {

	@SubscribeEvent
	public static void clientSetup(FMLClientSetupEvent event) {
		event.enqueueWork(() -> {
			MenuScreens.m_96206_(NexusRightclickedProcedure.NEXUS_MENU.get(),
					(menu, inv, title) -> new NexusScreen(menu, inv, title));
		});
	}

	public static class NexusScreen extends AbstractContainerScreen<NexusRightclickedProcedure.NexusMenu> {
		private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/gui/container/generic_54.png");
		private int scrollOffset = 0;
		private boolean isScrolling = false;
		// The page the last drag step asked for, -1 when none: the server's page reaches the client
		// only later, so further steps count from the page already asked for.
		private int requestedPage = -1;

		public NexusScreen(NexusRightclickedProcedure.NexusMenu menu, Inventory inv, Component title) {
			super(menu, inv, title);
			// The centering arithmetic in the draw and click methods subtracts these sizes from
			// f_96543_ and f_96544_.
			this.f_97726_ = 176;
			this.f_97727_ = 222;
		}

		@Override
		public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
			this.m_7333_(poseStack);
			super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
			this.m_7025_(poseStack, mouseX, mouseY);
		}

		@Override
		protected void m_7286_(PoseStack poseStack, float partialTicks, int mouseX, int mouseY) {
			int x = (this.f_96543_ - this.f_97726_) / 2;
			int y = (this.f_96544_ - this.f_97727_) / 2;

			RenderSystem.m_157427_(GameRenderer::m_172817_);
			RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
			RenderSystem.m_157456_(0, TEXTURE);
			this.m_93133_(poseStack, x, y, 0.0F, 0.0F, this.f_97726_, this.f_97727_, 256, 256);

			// Draw scroll bar
			if (this.f_97732_.getMaxPage() > 0) {
				int scrollbarX = x + 174;
				int scrollbarY = y + 18;
				int scrollbarHeight = 90;

				// Draw scroll bar background
				this.m_93172_(poseStack, scrollbarX, scrollbarY, scrollbarX + 6, scrollbarY + scrollbarHeight, 0xFF8B8B8B);

				// Draw scroll bar handle
				float scrollPercentage = (float) this.f_97732_.getCurrentPage() / (float) this.f_97732_.getMaxPage();
				int handleHeight = 15;
				// The handle travels 75 pixels (the bar's 90 minus the handle's 15). With maxPage
				// 4 and current page 2 it sits 37 pixels below the bar top, and on the last page
				// its bottom meets the bar's bottom.
				int handleY = scrollbarY + (int) ((scrollbarHeight - handleHeight) * scrollPercentage);
				this.m_93172_(poseStack, scrollbarX, handleY, scrollbarX + 6, handleY + handleHeight, 0xFFFFFFFF);
			}
		}

		@Override
		protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
			this.f_96547_.m_92889_(poseStack, Component.m_237113_("§6§lNEXUS"), 8.0F, 6.0F, 0xFFFFFF);

			// Show pagination info
			String pageInfo = String.format("Page %d/%d (%d items)", this.f_97732_.getCurrentPage() + 1,
					this.f_97732_.getMaxPage() + 1, this.f_97732_.getTotalItems());
			// Pages are counted from 0 internally, so page 0 with maxPage 2 reads "Page 1/3".
			this.f_96547_.m_92883_(poseStack, pageInfo, 8.0F, 128.0F, 0x404040);
		}

		@Override
		public boolean m_6375_(double mouseX, double mouseY, int button) {
			int x = (this.f_96543_ - this.f_97726_) / 2;
			int y = (this.f_96544_ - this.f_97727_) / 2;

			// Check if clicking on scroll bar
			if (this.f_97732_.getMaxPage() > 0) {
				int scrollbarX = x + 174;
				int scrollbarY = y + 18;
				int scrollbarHeight = 90;

				// Edges count as hits, so the bar accepts 7 pixel columns and 91 rows. Passing
				// mouseY minus y gives handleScroll a position measured from the panel top.
				if (mouseX >= scrollbarX && mouseX <= scrollbarX + 6 && mouseY >= scrollbarY && mouseY <= scrollbarY + scrollbarHeight) {
					this.isScrolling = true;
					this.handleScroll(mouseY - y);
					return true;
				}
			}

			return super.m_6375_(mouseX, mouseY, button);
		}

		@Override
		public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
			// Once a press has landed on the bar, drags keep scrolling even after the pointer
			// leaves it, until release clears isScrolling.
			if (this.isScrolling) {
				int y = (this.f_96544_ - this.f_97727_) / 2;
				this.handleScroll(mouseY - y);
				return true;
			}
			return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
		}

		@Override
		public boolean m_6348_(double mouseX, double mouseY, int button) {
			this.isScrolling = false;
			// Clearing the requested page means the next drag counts from whatever page the menu
			// reports by then.
			this.requestedPage = -1;
			return super.m_6348_(mouseX, mouseY, button);
		}

		@Override
		public boolean m_6050_(double mouseX, double mouseY, double delta) {
			if (delta > 0) {
				// Scroll up (previous page)
				if (this.f_96541_ != null && this.f_96541_.f_91072_ != null) {
					this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, 0);
				}
			} else if (delta < 0) {
				// Scroll down (next page)
				if (this.f_96541_ != null && this.f_96541_.f_91072_ != null) {
					this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, 1);
				}
			}
			// The wheel event is always consumed, even a zero delta that sends nothing.
			return true;
		}

		private void handleScroll(double mouseY) {
			int scrollbarY = 18;
			int scrollbarHeight = 90;
			int handleHeight = 15;

			// This maps the 75-pixel handle travel onto 0..1 and clamps the result. With maxPage
			// 4, a pointer 68 pixels below the panel top gives 50/75, about 0.67, and truncation
			// turns that into page 2; reaching the last page needs the pointer at 93 or more.
			float percentage = (float) (mouseY - scrollbarY) / (float) (scrollbarHeight - handleHeight);
			percentage = Math.max(0, Math.min(1, percentage));

			int targetPage = (int) (percentage * this.f_97732_.getMaxPage());

			// Several drag events can arrive before the server replies, and without requestedPage
			// each would see the old page and send the same step again. Going from page 0 toward
			// page 2, one event asks for page 1 and the next asks for page 2.
			int currentPage = this.requestedPage >= 0 ? this.requestedPage : this.f_97732_.getCurrentPage();

			// Navigate toward target page
			if (targetPage != currentPage) {
				// Step one page in the direction of the target
				if (targetPage > currentPage) {
					if (this.f_96541_ != null && this.f_96541_.f_91072_ != null) {
						this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, 1);
						this.requestedPage = currentPage + 1;
					}
				} else {
					if (this.f_96541_ != null && this.f_96541_.f_91072_ != null) {
						this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, 0);
						this.requestedPage = currentPage - 1;
					}
				}
			}
		}
	}
}
