// Stand-in for the game's AbstractContainerMenu: only what this mod calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * An open menu: its slots, its synced ints and the stack the player holds on the cursor (carried).
 */
public abstract class AbstractContainerMenu {
	/** slots (the game's list type is NonNullList). */
	public final List<Slot> f_38839_ = new ArrayList<>();
	public final int f_38840_; // containerId
	private final List<DataSlot> f_38842_ = new ArrayList<>(); // dataSlots
	private final MenuType<?> f_38843_; // menuType
	private ItemStack f_150393_ = ItemStack.f_41583_; // carried

	protected AbstractContainerMenu(MenuType<?> type, int containerId) {
		this.f_38843_ = type;
		this.f_38840_ = containerId;
	}

	public MenuType<?> m_6772_() { // getType
		if (f_38843_ == null)
			throw new UnsupportedOperationException("Unable to construct this menu by type");
		return f_38843_;
	}

	protected Slot m_38897_(Slot slot) { // addSlot
		slot.f_40219_ = f_38839_.size();
		f_38839_.add(slot);
		return slot;
	}

	protected DataSlot m_38895_(DataSlot dataSlot) { // addDataSlot
		f_38842_.add(dataSlot);
		return dataSlot;
	}

	protected void m_38884_(ContainerData data) { // addDataSlots
		for (int i = 0; i < data.m_6499_(); i++)
			m_38895_(DataSlot.m_39406_(data, i));
	}

	public Slot m_38853_(int index) { // getSlot
		return f_38839_.get(index);
	}

	public ItemStack m_142621_() { // getCarried
		return f_150393_;
	}

	/**
	 * broadcastChanges: the game sends the slots and data slots that changed to the client's copy of
	 * the menu. Here one JVM plays both sides and the client shows this very menu, so there is
	 * nothing to send; menus that do work each tick (the mod's cooking and brewing menus) override it.
	 */
	public void m_38946_() {
	}

	public boolean m_6366_(Player player, int id) { // clickMenuButton
		return false;
	}

	public abstract boolean m_6875_(Player player); // stillValid

	// stillValid of a menu at a block: the player within 8 blocks of it (a menu at no block stays valid)
	protected static boolean m_38889_(ContainerLevelAccess access, Player player) {
		// The game's version also takes a block and fails once another block stands there; this
		// one checks only distance.
		return access.m_6721_((level, pos) -> player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0).orElse(true);
	}

	public ItemStack m_7648_(Player player, int index) { // quickMoveStack
		return ItemStack.f_41583_;
	}

	public void m_6199_(Container container) { // slotsChanged
		m_38946_();
	}

	/** removed: the menu closes; the carried stack goes back to the player's inventory (or is dropped). */
	public void m_6877_(Player player) {
		if (!f_150393_.m_41619_()) {
			giveBack(player, f_150393_);
			f_150393_ = ItemStack.f_41583_;
		}
	}

	/** clearContainer: every stack of the container goes back to the player (or is dropped). */
	protected void m_150411_(Player player, Container container) {
		for (int i = 0; i < container.m_6643_(); i++) {
			ItemStack stack = container.m_8016_(i);
			if (!stack.m_41619_())
				giveBack(player, stack);
		}
	}

	private static void giveBack(Player player, ItemStack stack) {
		if (!player.m_6084_() || !player.m_36356_(stack))
			if (!stack.m_41619_())
				player.m_36176_(stack, false);
	}

	/**
	 * clicked: a click on slot slotId (-999 outside the window) with the mouse button (or hotbar key for
	 * SWAP): pick up, put down or swap with the cursor, shift-move, throw, swap with the hotbar.
	 */
	public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
		// CLONE, QUICK_CRAFT and PICKUP_ALL do nothing in this stub; the game copies a full stack
		// to the cursor in creative, spreads a stack by dragging and gathers matching stacks on a
		// double click.
		Inventory inventory = player.m_150109_();
		// The game handles these only for buttons 0 and 1; here any other button acts as button 1.
		if (clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE) {
			if (slotId == -999) {
				if (!f_150393_.m_41619_())
					player.m_36176_(button == 0 ? f_150393_ : f_150393_.m_41620_(1), true);
				if (button == 0)
					f_150393_ = ItemStack.f_41583_;
				return;
			}
			if (slotId < 0)
				return;
			if (clickType == ClickType.QUICK_MOVE) {
				Slot slot = f_38839_.get(slotId);
				if (!slot.m_8010_(player))
					return;
				for (ItemStack moved = m_7648_(player, slotId); !moved.m_41619_() && ItemStack.m_41746_(slot.m_7993_(), moved); moved = m_7648_(player, slotId)) {
				}
				return;
			}
			Slot slot = f_38839_.get(slotId);
			ItemStack here = slot.m_7993_();
			if (here.m_41619_()) {
				if (!f_150393_.m_41619_())
					f_150393_ = slot.m_150656_(f_150393_, button == 0 ? f_150393_.m_41613_() : 1);
			} else if (slot.m_8010_(player)) {
				if (f_150393_.m_41619_()) {
					int count = button == 0 ? here.m_41613_() : (here.m_41613_() + 1) / 2;
					slot.m_150641_(count, Integer.MAX_VALUE, player).ifPresent(taken -> {
						f_150393_ = taken;
						slot.m_142406_(player, taken);
					});
				} else if (slot.m_5857_(f_150393_)) {
					if (ItemStack.m_150942_(here, f_150393_))
						f_150393_ = slot.m_150656_(f_150393_, button == 0 ? f_150393_.m_41613_() : 1);
					else if (f_150393_.m_41613_() <= slot.m_5866_(f_150393_)) {
						ItemStack held = f_150393_;
						f_150393_ = here;
						slot.m_5852_(held);
					}
				} else if (ItemStack.m_150942_(here, f_150393_)) {
					int room = f_150393_.m_41741_() - f_150393_.m_41613_();
					slot.m_150641_(here.m_41613_(), room, player).ifPresent(taken -> {
						f_150393_.m_41769_(taken.m_41613_());
						slot.m_142406_(player, taken);
					});
				}
			}
			slot.m_6654_();
		} else if (clickType == ClickType.SWAP && slotId >= 0) {
			Slot slot = f_38839_.get(slotId);
			ItemStack hotbar = inventory.m_8020_(button);
			ItemStack here = slot.m_7993_();
			if (hotbar.m_41619_() && here.m_41619_())
				return;
			if (hotbar.m_41619_()) {
				if (slot.m_8010_(player)) {
					inventory.m_6836_(button, here);
					slot.m_5852_(ItemStack.f_41583_);
					slot.m_142406_(player, here);
				}
			} else if (here.m_41619_()) {
				if (slot.m_5857_(hotbar)) {
					int max = slot.m_5866_(hotbar);
					slot.m_5852_(hotbar.m_41613_() > max ? hotbar.m_41620_(max) : hotbar);
					if (hotbar.m_41613_() <= max || hotbar.m_41619_())
						inventory.m_6836_(button, ItemStack.f_41583_);
				}
			} else if (slot.m_8010_(player) && slot.m_5857_(hotbar) && hotbar.m_41613_() <= slot.m_5866_(hotbar)) {
				slot.m_5852_(hotbar);
				inventory.m_6836_(button, here);
				slot.m_142406_(player, here);
			}
		} else if (clickType == ClickType.THROW && f_150393_.m_41619_() && slotId >= 0) {
			Slot slot = f_38839_.get(slotId);
			ItemStack thrown = slot.m_150647_(button == 0 ? 1 : slot.m_7993_().m_41613_(), Integer.MAX_VALUE, player);
			if (!thrown.m_41619_())
				player.m_36176_(thrown, true);
		}
	}

	/**
	 * moveItemStackTo: moves the stack into the slots start..end-1 (backwards when reverse), first onto
	 * stacks of the same item, then into empty slots. True when anything moved.
	 */
	protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		if (stack.m_41753_()) {
			for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
				Slot slot = f_38839_.get(i);
				ItemStack here = slot.m_7993_();
				if (!here.m_41619_() && ItemStack.m_150942_(stack, here)) {
					int max = slot.m_5866_(here);
					int total = here.m_41613_() + stack.m_41613_();
					if (total <= max) {
						stack.m_41764_(0);
						here.m_41764_(total);
						slot.m_6654_();
						moved = true;
					} else if (here.m_41613_() < max) {
						stack.m_41774_(max - here.m_41613_());
						here.m_41764_(max);
						slot.m_6654_();
						moved = true;
					}
				}
			}
		}
		if (!stack.m_41619_()) {
			for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
				Slot slot = f_38839_.get(i);
				if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
					int max = slot.m_5866_(stack);
					slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), max)));
					slot.m_6654_();
					moved = true;
					break;
				}
			}
		}
		return moved;
	}
}
