// Stand-in for the game's Slot: only what this mod calls.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** One place of a menu: a slot of a container, drawn at x, y; index is its place in the menu. */
public class Slot {
	private final int f_40217_; // slot (index in the container)
	public final Container f_40218_; // container
	public int f_40219_; // index (in the menu)
	public final int f_40220_; // x
	public final int f_40221_; // y

	public Slot(Container container, int slot, int x, int y) {
		this.f_40218_ = container;
		this.f_40217_ = slot;
		this.f_40220_ = x;
		this.f_40221_ = y;
	}

	public ItemStack m_7993_() { // getItem
		return f_40218_.m_8020_(f_40217_);
	}

	public boolean m_6657_() { // hasItem
		return !m_7993_().m_41619_();
	}

	public void m_5852_(ItemStack stack) { // set
		f_40218_.m_6836_(f_40217_, stack);
		m_6654_();
	}

	public void m_6654_() { // setChanged
		f_40218_.m_6596_();
	}

	public boolean m_5857_(ItemStack stack) { // mayPlace
		return true;
	}

	public boolean m_8010_(Player player) { // mayPickup
		return true;
	}

	public ItemStack m_6201_(int amount) { // remove
		return f_40218_.m_7407_(f_40217_, amount);
	}

	public void m_142406_(Player player, ItemStack stack) { // onTake
		m_6654_();
	}

	public void m_40234_(ItemStack oldStack, ItemStack newStack) { // onQuickCraft
		int made = newStack.m_41613_() - oldStack.m_41613_();
		if (made > 0)
			m_7169_(newStack, made);
	}

	protected void m_7169_(ItemStack stack, int amount) { // onQuickCraft
	}

	public int m_6641_() { // getMaxStackSize
		return f_40218_.m_6893_();
	}

	public int m_5866_(ItemStack stack) { // getMaxStackSize(ItemStack)
		return Math.min(m_6641_(), stack.m_41741_());
	}

	public boolean m_150651_(Player player) { // allowModification
		return m_8010_(player) && m_5857_(m_7993_());
	}

	/** Puts up to amount of the stack into this slot; what does not fit stays in the stack. */
	public ItemStack m_150656_(ItemStack stack, int amount) { // safeInsert
		if (stack.m_41619_() || !m_5857_(stack))
			return stack;
		ItemStack here = m_7993_();
		int n = Math.min(Math.min(amount, stack.m_41613_()), m_5866_(stack) - here.m_41613_());
		if (n <= 0)
			return stack;
		if (here.m_41619_())
			m_5852_(stack.m_41620_(n));
		else if (ItemStack.m_150942_(here, stack)) {
			stack.m_41774_(n);
			here.m_41769_(n);
			m_5852_(here);
		}
		return stack;
	}

	public Optional<ItemStack> m_150641_(int count, int decrement, Player player) { // tryRemove
		if (!m_8010_(player) || !m_150651_(player) && decrement < m_7993_().m_41613_())
			return Optional.empty();
		count = Math.min(count, decrement);
		ItemStack taken = m_6201_(count);
		if (taken.m_41619_())
			return Optional.empty();
		if (m_7993_().m_41619_())
			m_5852_(ItemStack.f_41583_);
		return Optional.of(taken);
	}

	public ItemStack m_150647_(int count, int decrement, Player player) { // safeTake
		Optional<ItemStack> taken = m_150641_(count, decrement, player);
		taken.ifPresent(stack -> m_142406_(player, stack));
		return taken.orElse(ItemStack.f_41583_);
	}
}
