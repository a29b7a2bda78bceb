// Stand-in for the game's GrindstoneMenu: only what this mod calls.
package net.minecraft.world.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * The grindstone: one item loses its enchantments (curses stay); two of the same item are joined,
 * their durability added up with a 5% bonus. Slots 0 and 1 are the inputs, 2 the result, then the
 * inventory (3-29) and hotbar (30-38).
 */
public class GrindstoneMenu extends AbstractContainerMenu {
	private final Container f_39559_ = new ResultContainer(); // resultSlots
	final Container f_39560_ = new SimpleContainer(2) { // repairSlots
		@Override
		public void m_6596_() {
			super.m_6596_();
			GrindstoneMenu.this.m_6199_(this);
		}
	};
	private final ContainerLevelAccess f_39561_; // access

	public GrindstoneMenu(int containerId, Inventory inventory) {
		this(containerId, inventory, ContainerLevelAccess.f_39287_);
	}

	public GrindstoneMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(MenuType.f_39971_, containerId);
		this.f_39561_ = access;
		m_38897_(new Slot(f_39560_, 0, 49, 19) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				// The game also accepts an enchanted book and grinds it down to a plain book. This
				// slot refuses one unless it counts as damageable or enchanted.
				return stack.m_41763_() || stack.m_41793_();
			}
		});
		m_38897_(new Slot(f_39560_, 1, 49, 40) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				return stack.m_41763_() || stack.m_41793_();
			}
		});
		m_38897_(new Slot(f_39559_, 2, 129, 34) {
			@Override
			public boolean m_5857_(ItemStack stack) {
				return false;
			}

			@Override
			public void m_142406_(Player player, ItemStack stack) {
				f_39560_.m_6836_(0, ItemStack.f_41583_);
				f_39560_.m_6836_(1, ItemStack.f_41583_);
				f_39561_.m_39292_((level, pos) -> level.m_46796_(1042, pos, 0));
			}
		});
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 9; col++)
				m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
		for (int col = 0; col < 9; col++)
			m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
	}

	@Override
	public void m_6199_(Container container) {
		super.m_6199_(container);
		if (container == f_39560_)
			createResult();
	}

	private void createResult() {
		ItemStack a = f_39560_.m_8020_(0);
		ItemStack b = f_39560_.m_8020_(1);
		if (a.m_41619_() && b.m_41619_() || !a.m_41619_() && !b.m_41619_() && (!a.m_150930_(b.m_41720_()) || !a.m_41763_() || a.m_41613_() > 1 || b.m_41613_() > 1)) {
			f_39559_.m_6836_(0, ItemStack.f_41583_);
			return;
		}
		ItemStack result;
		if (!a.m_41619_() && !b.m_41619_()) {
			int max = a.m_41776_();
			int left = max - a.m_41773_() + max - b.m_41773_() + max * 5 / 100;
			result = a.m_41777_();
			result.m_41721_(Math.max(max - left, 0));
			Map<Enchantment, Integer> curses = curses(a);
			curses.putAll(curses(b));
			EnchantmentHelper.m_44865_(curses, result);
		} else {
			ItemStack only = a.m_41619_() ? b : a;
			if (!only.m_41793_() || only.m_41613_() > 1) {
				f_39559_.m_6836_(0, ItemStack.f_41583_);
				return;
			}
			result = only.m_41777_();
			EnchantmentHelper.m_44865_(curses(only), result);
		}
		if (result.m_41783_() != null)
			result.m_41783_().m_128473_("RepairCost");
		f_39559_.m_6836_(0, result);
	}

	private static Map<Enchantment, Integer> curses(ItemStack stack) {
		Map<Enchantment, Integer> kept = new LinkedHashMap<>();
		EnchantmentHelper.m_44831_(stack).forEach((enchantment, level) -> {
			if (enchantment.m_6589_())
				kept.put(enchantment, level);
		});
		return kept;
	}

	@Override
	public void m_6877_(Player player) {
		super.m_6877_(player);
		f_39561_.m_39292_((level, pos) -> m_150411_(player, f_39560_));
	}

	@Override
	public boolean m_6875_(Player player) {
		return m_38889_(f_39561_, player);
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
			} else if (index < 2) {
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
