/*
 * A two-input crafting menu that fills one result slot from its inputs and keeps that slot up to
 * date. Every change to inputSlots runs the anonymous m_6596_ override, which calls m_6199_, which
 * calls createResult. createResult offers an item from getNetheriteUpgrade only for one particular
 * addition item. Taking the result calls m_41774_(1) on both inputs and fires a level event. The
 * slot order is fixed (inputs 0–1, result 2, inventory 3–29, hotbar 30–38), and m_7648_ depends on
 * it for its index ranges.
 */
package net.mcreator.legendaresweapons.menu;

import net.mcreator.legendaresweapons.init.CustomSmithingMenus;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class CustomSmithingMenu extends AbstractContainerMenu {

	private final SimpleContainer inputSlots;
	private final ResultContainer resultSlots;
	/**
	 * Built once from the level and the player's m_20183_ position at construction, so it stays
	 * tied to that spot for the life of the menu.
	 */
	private final ContainerLevelAccess access;
	private final Level level;

	public CustomSmithingMenu(int id, Inventory playerInv) {
		super(CustomSmithingMenus.CUSTOM_SMITHING, id);
		this.level = playerInv.f_35978_.f_19853_;
		this.access = ContainerLevelAccess.m_39289_(level, playerInv.f_35978_.m_20183_());
		this.inputSlots = new SimpleContainer(2) {
			@Override
			public void m_6596_() {
				super.m_6596_();
				// Goes through this menu's m_6199_ override, which calls createResult because the
				// argument is inputSlots.
				CustomSmithingMenu.this.m_6199_(this);
			}
		};
		this.resultSlots = new ResultContainer();

		// Input slot 1 (base item)
		this.m_38897_(new Slot(inputSlots, 0, 26, 48));
		// Input slot 2 (addition)
		this.m_38897_(new Slot(inputSlots, 1, 44, 48));
		// Output slot
		this.m_38897_(new Slot(resultSlots, 0, 97, 48) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				return false;
			}

			@Override
			public void m_142406_(Player player, ItemStack stack) {
				// Calls m_41774_(1) on each input stack before the m_6596_ call below, so
				// createResult then works out the next result from what is left.
				CustomSmithingMenu.this.inputSlots.m_8020_(0).m_41774_(1);
				CustomSmithingMenu.this.inputSlots.m_8020_(1).m_41774_(1);
				CustomSmithingMenu.this.inputSlots.m_6596_();
				CustomSmithingMenu.this.access.m_39292_((l, pos) -> l.m_46796_(1044, pos, 0));
				super.m_142406_(player, stack);
			}
		});

		// Player inventory
		for (int i = 0; i < 3; ++i) {
			for (int j = 0; j < 9; ++j) {
				// Menu indexes 3–29 map to player inventory indexes 9–35 (for example, i=0, j=0
				// gives inventory index 9 at x=8, y=84). Row i=2, column j=8 gives inventory index
				// 35 at x=152, y=120.
				m_38897_(new Slot(playerInv, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
			}
		}
		// Hotbar
		for (int i = 0; i < 9; ++i) {
			// Menu indexes 30–38 map to player inventory indexes 0–8, all drawn at y=142.
			m_38897_(new Slot(playerInv, i, 8 + i * 18, 142));
		}
	}

	@Override
	public void m_6199_(Container container) {
		super.m_6199_(container);
		if (container == inputSlots) {
			createResult();
		}
	}

	private void createResult() {
		// Returns early while the level flag f_46443_ is set, so the result slot is not touched in
		// that case.
		if (level.f_46443_)
			return;

		ItemStack base = inputSlots.m_8020_(0);
		ItemStack addition = inputSlots.m_8020_(1);

		if (base.m_41619_()) {
			resultSlots.m_6836_(0, ItemStack.f_41583_);
			m_38946_();
			return;
		}

		// If addition is a netherite ingot, try to upgrade
		if (addition.m_150930_(Items.f_42418_)) {
			ItemStack result = getNetheriteUpgrade(base);
			// getNetheriteUpgrade returns ItemStack.f_41583_ for any base it does not list, and
			// this check screens that case out.
			if (!result.m_41619_()) {
				// Copy the base item's tag
				if (base.m_41782_()) {
					result.m_41751_(base.m_41783_().m_6426_());
				}
				resultSlots.m_6836_(0, result);
				m_38946_();
				return;
			}
		}

		// Reached when the addition is not the expected item or the base has no upgrade, and the
		// stale result is cleared.
		resultSlots.m_6836_(0, ItemStack.f_41583_);
		m_38946_();
	}

	/**
	 * Maps nine specific base items, one to one, to nine other items. Every other base gets
	 * ItemStack.f_41583_.
	 */
	private ItemStack getNetheriteUpgrade(ItemStack base) {
		if (base.m_150930_(Items.f_42388_))
			return new ItemStack(Items.f_42393_);
		if (base.m_150930_(Items.f_42390_))
			return new ItemStack(Items.f_42395_);
		if (base.m_150930_(Items.f_42391_))
			return new ItemStack(Items.f_42396_);
		if (base.m_150930_(Items.f_42389_))
			return new ItemStack(Items.f_42394_);
		if (base.m_150930_(Items.f_42392_))
			return new ItemStack(Items.f_42397_);
		if (base.m_150930_(Items.f_42472_))
			return new ItemStack(Items.f_42480_);
		if (base.m_150930_(Items.f_42473_))
			return new ItemStack(Items.f_42481_);
		if (base.m_150930_(Items.f_42474_))
			return new ItemStack(Items.f_42482_);
		if (base.m_150930_(Items.f_42475_))
			return new ItemStack(Items.f_42483_);
		return ItemStack.f_41583_;
	}

	@Override
	public void m_6877_(Player player) {
		super.m_6877_(player);
		access.m_39292_((l, pos) -> m_150411_(player, inputSlots));
	}

	@Override
	public boolean m_6875_(Player player) {
		// Returns true for every player with no checks.
		return true;
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		ItemStack itemstack = ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(index);
		if (slot != null && slot.m_6657_()) {
			ItemStack slotItem = slot.m_7993_();
			itemstack = slotItem.m_41777_();
			// Index 2 is the result slot. It is merged into menu indexes 3–38 with the last flag
			// set to true, unlike the other two branches.
			if (index == 2) {
				// Result slot -> Player inventory
				if (!this.m_38903_(slotItem, 3, 39, true)) {
					return ItemStack.f_41583_;
				}
				slot.m_40234_(slotItem, itemstack);
			} else if (index >= 3 && index < 39) {
				// Player Inventory -> Input slots
				if (!this.m_38903_(slotItem, 0, 2, false)) {
					return ItemStack.f_41583_;
				}
			} else if (index < 3) {
				// Input slots -> Player inventory
				if (!this.m_38903_(slotItem, 3, 39, false)) {
					return ItemStack.f_41583_;
				}
			}

			if (slotItem.m_41619_()) {
				slot.m_5852_(ItemStack.f_41583_);
			} else {
				slot.m_6654_();
			}

			// If no items moved, it returns ItemStack.f_41583_ so the caller stops repeating the
			// move.
			if (slotItem.m_41613_() == itemstack.m_41613_()) {
				return ItemStack.f_41583_;
			}

			slot.m_142406_(player, slotItem);
		}
		return itemstack;
	}
}
