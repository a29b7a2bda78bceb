// Stand-in for the game's CraftingMenu: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * The crafting table: slot 0 the result, 1-9 the 3x3 grid, 10-36 the inventory, 37-45 the hotbar.
 * The result is the first crafting recipe of the level's recipe manager that the grid matches.
 */
public class CraftingMenu extends AbstractContainerMenu {
	private final CraftingContainer f_39348_ = new CraftingContainer(this, 3, 3); // craftSlots
	private final ResultContainer f_39349_ = new ResultContainer(); // resultSlots
	private final ContainerLevelAccess f_39350_; // access
	private final Player f_39351_; // player

	public CraftingMenu(int containerId, Inventory inventory) {
		this(containerId, inventory, ContainerLevelAccess.f_39287_);
	}

	public CraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(MenuType.f_39968_, containerId);
		this.f_39350_ = access;
		this.f_39351_ = inventory.f_35978_;
		m_38897_(new ResultSlot(f_39351_, f_39348_, f_39349_, 0, 124, 35));
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 3; col++)
				m_38897_(new Slot(f_39348_, col + row * 3, 30 + col * 18, 17 + row * 18));
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
		for (int col = 0; col < 9; col++)
			m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
	}

	@Override
	public void m_6199_(Container container) {
		super.m_6199_(container);
		if (container != f_39348_ || f_39351_.f_19853_.f_46443_)
			return;
		ItemStack result = ItemStack.f_41583_;
		// The first matching recipe is used even when the doLimitedCrafting game rule is on and
		// the player has not unlocked it; in that case the game leaves the result empty.
		for (CraftingRecipe recipe : f_39351_.f_19853_.m_7465_().m_44013_(RecipeType.f_44107_))
			if (recipe.m_5818_(f_39348_, f_39351_.f_19853_)) {
				result = recipe.m_5874_(f_39348_);
				break;
			}
		f_39349_.m_6836_(0, result);
	}

	@Override
	public void m_6877_(Player player) {
		super.m_6877_(player);
		f_39350_.m_39292_((level, pos) -> m_150411_(player, f_39348_));
	}

	@Override
	public boolean m_6875_(Player player) {
		return m_38889_(f_39350_, player);
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		ItemStack moved = ItemStack.f_41583_;
		Slot slot = f_38839_.get(index);
		if (slot.m_6657_()) {
			ItemStack stack = slot.m_7993_();
			moved = stack.m_41777_();
			if (index == 0) {
				if (!m_38903_(stack, 10, 46, true))
					return ItemStack.f_41583_;
				slot.m_40234_(stack, moved);
			} else if (index >= 10 && index < 46) {
				if (!m_38903_(stack, 1, 10, false)) {
					if (index < 37) {
						if (!m_38903_(stack, 37, 46, false))
							return ItemStack.f_41583_;
					} else if (!m_38903_(stack, 10, 37, false)) {
						return ItemStack.f_41583_;
					}
				}
			} else if (!m_38903_(stack, 10, 46, false)) {
				return ItemStack.f_41583_;
			}
			if (stack.m_41619_())
				slot.m_5852_(ItemStack.f_41583_);
			else
				slot.m_6654_();
			if (stack.m_41613_() == moved.m_41613_())
				return ItemStack.f_41583_;
			// After a shift-click on the result, the game also drops the crafted stack at the
			// player; this stub does not.
			slot.m_142406_(player, stack);
		}
		return moved;
	}
}
