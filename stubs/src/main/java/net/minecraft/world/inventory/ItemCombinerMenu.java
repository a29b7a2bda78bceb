// Stand-in for the game's ItemCombinerMenu: only what this mod calls.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A two-input, one-result workbench (anvil, smithing table): slots 0 and 1 are the inputs, 2 the
 * result, 3-29 the inventory and 30-38 the hotbar. Any change of the inputs computes the result.
 */
public abstract class ItemCombinerMenu extends AbstractContainerMenu {
	protected final ResultContainer f_39768_ = new ResultContainer(); // resultSlots
	protected final Container f_39769_ = new SimpleContainer(2) { // inputSlots
		@Override
		public void m_6596_() {
			super.m_6596_();
			ItemCombinerMenu.this.m_6199_(this);
		}
	};
	protected final ContainerLevelAccess f_39770_; // access
	protected final Player f_39771_; // player

	public ItemCombinerMenu(MenuType<?> type, int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(type, containerId);
		this.f_39770_ = access;
		this.f_39771_ = inventory.f_35978_;
		m_38897_(new Slot(f_39769_, 0, 27, 47));
		m_38897_(new Slot(f_39769_, 1, 76, 47));
		m_38897_(new Slot(f_39768_, 2, 134, 47) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				return false;
			}

			@Override
			public boolean m_8010_(Player player) {
				return ItemCombinerMenu.this.m_6560_(player, m_6657_());
			}

			@Override
			public void m_142406_(Player player, ItemStack stack) {
				ItemCombinerMenu.this.m_142365_(player, stack);
			}
		});
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
		for (int col = 0; col < 9; col++)
			m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
	}

	public abstract void m_6640_(); // createResult

	protected abstract boolean m_6560_(Player player, boolean hasStack); // mayPickup

	protected abstract void m_142365_(Player player, ItemStack stack); // onTake

	@Override
	public void m_6199_(Container container) {
		super.m_6199_(container);
		if (container == f_39769_)
			m_6640_();
	}

	@Override
	public void m_6877_(Player player) {
		super.m_6877_(player);
		f_39770_.m_39292_((level, pos) -> m_150411_(player, f_39769_));
	}

	@Override
	public boolean m_6875_(Player player) {
		return m_38889_(f_39770_, player);
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		ItemStack moved = ItemStack.f_41583_;
		Slot slot = f_38839_.get(index);
		if (slot.m_6657_()) {
			ItemStack stack = slot.m_7993_();
			moved = stack.m_41777_();
			if (index == 2) {
				if (!m_38903_(stack, 3, 39, true))
					return ItemStack.f_41583_;
				slot.m_40234_(stack, moved);
			} else if (index == 0 || index == 1) {
				if (!m_38903_(stack, 3, 39, false))
					return ItemStack.f_41583_;
			} else if (!m_38903_(stack, 0, 2, false)) {
				return ItemStack.f_41583_;
			}
			if (stack.m_41619_())
				slot.m_5852_(ItemStack.f_41583_);
			else
				slot.m_6654_();
			if (stack.m_41613_() == moved.m_41613_())
				return ItemStack.f_41583_;
			slot.m_142406_(player, stack);
		}
		return moved;
	}
}
