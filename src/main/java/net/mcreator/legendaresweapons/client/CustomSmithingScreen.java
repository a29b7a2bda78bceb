/*
 * Draws the custom smithing menu over the vanilla smithing background. The constructor fixes a
 * 176x166 panel and the title offset, init centers the panel in the window, and each frame draws
 * the dimmed backdrop, then the slots, then tooltips. An arrow overlay shows only while slot 2
 * holds an item.
 */
package net.mcreator.legendaresweapons.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.legendaresweapons.menu.CustomSmithingMenu;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class CustomSmithingScreen extends AbstractContainerScreen<CustomSmithingMenu> {

    // Vanilla smithing texture
    private static final ResourceLocation BACKGROUND = new ResourceLocation("minecraft", "textures/gui/container/smithing.png");

    // The container texture is 176x166, same as vanilla.
    public CustomSmithingScreen(CustomSmithingMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // Set up GUI size
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        // title position
        this.f_97728_ = 60;
        this.f_97729_ = 18;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // center the gui
        this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
        this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // The backdrop goes first so the slots and items drawn by super appear over it.
        this.m_7333_(poseStack);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
        // Tooltips are drawn last so they sit on top of everything else.
        this.m_7025_(poseStack, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY) {
        RenderSystem.m_157427_(GameRenderer::m_172817_);
        // Resetting the shader color to white keeps the texture from being tinted by earlier
        // draws.
        RenderSystem.m_157429_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.m_157456_(0, BACKGROUND);
        this.m_93228_(poseStack, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_);

        // Slot index 2 is read as the output slot, and the arrow only appears while it holds an
        // item.
        if (this.f_97732_.m_38853_(2).m_6657_()) {
            // Draw arrow when output present
            this.m_93228_(poseStack, this.f_97735_ + 99, this.f_97736_ + 45, 0, 166, 28, 21);
        }
    }

    @Override
    protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
        // Title and inventory labels
        this.f_96547_.m_92889_(poseStack, this.f_96539_, this.f_97728_, this.f_97729_, 0x404040);
        // The inventory label uses the position set by the superclass, since the constructor only
        // moves the title.
        this.f_96547_.m_92889_(poseStack, this.f_169604_, this.f_97730_, this.f_97731_, 0x404040);
    }
}
