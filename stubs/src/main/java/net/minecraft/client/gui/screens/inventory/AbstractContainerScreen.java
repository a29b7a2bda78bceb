// Stand-in for the game's AbstractContainerScreen: only what this mod calls.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * A screen over a menu. In the one-JVM stand-in it shows the server's menu object itself.
 */
public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
	protected int f_97726_ = 176; // imageWidth
	protected int f_97727_ = 166; // imageHeight
	protected int f_97728_; // titleLabelX
	protected int f_97729_; // titleLabelY
	protected int f_97730_; // inventoryLabelX
	protected int f_97731_; // inventoryLabelY
	protected final T f_97732_; // menu
	protected final Component f_169604_; // playerInventoryTitle
	protected int f_97735_; // leftPos
	protected int f_97736_; // topPos

	public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		super(title);
		this.f_97732_ = menu;
		this.f_169604_ = Component.m_237115_("container.inventory"); // the inventory's display name
		this.f_97728_ = 8;
		this.f_97729_ = 6;
		this.f_97730_ = 8;
		this.f_97731_ = this.f_97727_ - 94;
	}

	// isPauseScreen: the world goes on behind a container
	@Override
	public boolean m_7043_() {
		return false;
	}

	@Override
	public T m_6262_() {
		return f_97732_;
	}

	// init: centres the panel
	@Override
	protected void m_7856_() {
		this.f_97735_ = (this.f_96543_ - this.f_97726_) / 2;
		this.f_97736_ = (this.f_96544_ - this.f_97727_) / 2;
	}

	// render: background, widgets, then labels
	@Override
	public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
		m_7286_(poseStack, partialTick, mouseX, mouseY);
		super.m_6305_(poseStack, mouseX, mouseY, partialTick);
		// Unlike the game, labels are not offset by leftPos/topPos and no slots or carried item
		// are drawn.
		m_7027_(poseStack, mouseX, mouseY);
	}

	// renderBg
	protected abstract void m_7286_(PoseStack poseStack, float partialTick, int mouseX, int mouseY);

	// renderLabels
	protected void m_7027_(PoseStack poseStack, int mouseX, int mouseY) {
		this.f_96547_.m_92889_(poseStack, this.f_96539_, (float) this.f_97728_, (float) this.f_97729_, 4210752);
		this.f_96547_.m_92889_(poseStack, this.f_169604_, (float) this.f_97730_, (float) this.f_97731_, 4210752);
	}

	// renderTooltip: art
	protected void m_7025_(PoseStack poseStack, int mouseX, int mouseY) {
	}

	// onClose: the player closes the menu too
	@Override
	public void m_7379_() {
		this.f_96541_.f_91074_.m_6915_();
		super.m_7379_();
	}
}
