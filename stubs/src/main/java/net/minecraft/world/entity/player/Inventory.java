// Stand-in for the game's Inventory: only what this mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory implements net.minecraft.world.Container {
	public final Player f_35978_; // player
	public int f_35977_; // selected
	private final ItemStack[] items = new ItemStack[36];
	private final ItemStack[] armor = new ItemStack[4];
	private final ItemStack[] offhand = new ItemStack[1];

	public Inventory(Player player) {
		this.f_35978_ = player;
		this.m_6211_();
	}

	// slots: 0-8 hotbar, 9-35 the rest, 36-39 armor (feet to head), 40 the off hand
	private ItemStack[] part(int slot) {
		return slot < 36 ? this.items : slot < 40 ? this.armor : this.offhand;
	}

	private int index(int slot) {
		return slot < 36 ? slot : slot < 40 ? slot - 36 : slot - 40;
	}

	public net.minecraft.network.chat.Component m_5446_() { // getName
		return net.minecraft.network.chat.Component.m_237115_("container.inventory");
	}

	public ItemStack m_36056_() { // getSelected
		return this.items[this.f_35977_];
	}

	@Override
	public int m_6643_() { // getContainerSize
		return 41;
	}

	@Override
	public ItemStack m_8020_(int slot) { // getItem
		if (slot < 0 || slot >= 41)
			return ItemStack.f_41583_;
		return this.part(slot)[this.index(slot)];
	}

	@Override
	public void m_6836_(int slot, ItemStack stack) { // setItem
		// A slot of 41 or more throws an array index exception here, where the game's inventory
		// ignores it.
		this.part(slot)[this.index(slot)] = stack;
	}

	@Override
	public ItemStack m_7407_(int slot, int amount) { // removeItem
		ItemStack stack = this.m_8020_(slot);
		if (stack.m_41619_() || amount <= 0)
			return ItemStack.f_41583_;
		ItemStack taken = stack.m_41620_(amount);
		if (stack.m_41619_())
			this.m_6836_(slot, ItemStack.f_41583_);
		return taken;
	}

	@Override
	public ItemStack m_8016_(int slot) { // removeItemNoUpdate
		ItemStack stack = this.m_8020_(slot);
		this.m_6836_(slot, ItemStack.f_41583_);
		return stack;
	}

	/**
	 * Empty here, while the game's inventory counts each change.
	 */
	@Override
	public void m_6596_() { // setChanged
	}

	@Override
	public void m_6211_() { // clearContent
		java.util.Arrays.fill(this.items, ItemStack.f_41583_);
		java.util.Arrays.fill(this.armor, ItemStack.f_41583_);
		java.util.Arrays.fill(this.offhand, ItemStack.f_41583_);
	}

	public int m_36062_() { // getFreeSlot
		for (int i = 0; i < this.items.length; i++)
			if (this.items[i].m_41619_())
				return i;
		return -1;
	}

	private boolean hasRemainingSpaceForItem(ItemStack target, ItemStack stack) {
		return !target.m_41619_() && ItemStack.m_150942_(target, stack) && target.m_41753_() && target.m_41613_() < target.m_41741_() && target.m_41613_() < this.m_6893_();
	}

	private int getSlotWithRemainingSpace(ItemStack stack) {
		if (this.hasRemainingSpaceForItem(this.m_8020_(this.f_35977_), stack))
			return this.f_35977_;
		if (this.hasRemainingSpaceForItem(this.m_8020_(40), stack))
			return 40;
		for (int i = 0; i < this.items.length; i++)
			if (this.hasRemainingSpaceForItem(this.items[i], stack))
				return i;
		return -1;
	}

	private int addResource(ItemStack stack) {
		int slot = this.getSlotWithRemainingSpace(stack);
		if (slot == -1)
			slot = this.m_36062_();
		if (slot == -1)
			return stack.m_41613_();
		ItemStack target = this.m_8020_(slot);
		if (target.m_41619_()) {
			target = stack.m_41777_();
			target.m_41764_(0);
			this.m_6836_(slot, target);
		}
		int moved = Math.min(stack.m_41613_(), Math.min(target.m_41741_(), this.m_6893_()) - target.m_41613_());
		if (moved <= 0)
			return stack.m_41613_();
		target.m_41769_(moved);
		return stack.m_41613_() - moved;
	}

	/** add: puts the stack in (merging with like stacks first); the given stack shrinks by what went in. True if anything went in. */
	public boolean m_36054_(ItemStack stack) {
		if (stack.m_41619_())
			return false;
		if (stack.m_41768_()) {
			int slot = this.m_36062_();
			if (slot >= 0) {
				this.items[slot] = stack.m_41777_();
				stack.m_41764_(0);
				return true;
			}
			if (this.f_35978_.m_150110_().f_35937_) {
				stack.m_41764_(0);
				return true;
			}
			return false;
		}
		int before;
		do {
			before = stack.m_41613_();
			stack.m_41764_(this.addResource(stack));
		} while (!stack.m_41619_() && stack.m_41613_() < before);
		if (stack.m_41613_() == before && this.f_35978_.m_150110_().f_35937_) {
			stack.m_41764_(0);
			return true;
		}
		return stack.m_41613_() < before;
	}

	/** tick: every stack's inventoryTick (the selected hotbar slot knows it is selected). */
	public void m_36068_() {
		// The game's inventory compares the selected slot with each stack's index within its own
		// part, so an armor or off-hand stack at that same index is also told it is selected. Here
		// only the hotbar stack at the selected index is.
		for (int i = 0; i < 41; i++) {
			ItemStack stack = this.m_8020_(i);
			if (!stack.m_41619_())
				stack.m_41666_(this.f_35978_.f_19853_, this.f_35978_, i < 36 ? i : i < 40 ? i - 36 : 0, this.f_35977_ == i);
		}
	}
}
