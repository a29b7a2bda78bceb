// Stand-in for the game's AnvilMenu: only what this mod calls.
package net.minecraft.world.inventory;

import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * The anvil: joins two of the same item (durability added up, enchantments merged) or puts an
 * enchanted book's enchantments on an item, and renames; the cost in levels is the game's (rarity
 * price per level, prior work penalty "RepairCost", +1 for a rename; 40 or more is too expensive).
 */
public class AnvilMenu extends ItemCombinerMenu {
	private final DataSlot f_39002_ = DataSlot.m_39401_(); // cost
	private String f_39001_; // itemName

	public AnvilMenu(int containerId, Inventory inventory) {
		this(containerId, inventory, ContainerLevelAccess.f_39287_);
	}

	public AnvilMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(MenuType.f_39964_, containerId, inventory, access);
		m_38895_(f_39002_);
	}

	public int m_39028_() { // getCost
		return f_39002_.m_6501_();
	}

	@Override
	public void m_6640_() {
		ItemStack input = f_39769_.m_8020_(0);
		f_39002_.m_6422_(0);
		if (input.m_41619_()) {
			f_39768_.m_6836_(0, ItemStack.f_41583_);
			return;
		}
		ItemStack result = input.m_41777_();
		ItemStack addition = f_39769_.m_8020_(1);
		Map<Enchantment, Integer> enchantments = EnchantmentHelper.m_44831_(result);
		int cost = 0;
		int priorWork = repairCost(input) + (addition.m_41619_() ? 0 : repairCost(addition));
		boolean creative = f_39771_.m_150110_().f_35937_;
		if (!addition.m_41619_()) {
			boolean book = addition.m_150930_(Items.f_42690_) && !EnchantmentHelper.m_44831_(addition).isEmpty();
			// Only the same damageable item or an enchanted book is accepted as the second input.
			// The game also repairs an item with its repair material, a quarter of the durability
			// per unit, but that gives no result here.
			if (!book && (!result.m_150930_(addition.m_41720_()) || !result.m_41763_())) {
				f_39768_.m_6836_(0, ItemStack.f_41583_);
				return;
			}
			if (!book && result.m_41763_()) {
				int max = result.m_41776_();
				int left = max - input.m_41773_() + max - addition.m_41773_() + max * 12 / 100;
				int damage = Math.max(0, max - left);
				if (damage < result.m_41773_()) {
					result.m_41721_(damage);
					cost += 2;
				}
			}
			boolean applied = false;
			boolean refused = false;
			for (Map.Entry<Enchantment, Integer> added : EnchantmentHelper.m_44831_(addition).entrySet()) {
				Enchantment enchantment = added.getKey();
				int current = enchantments.getOrDefault(enchantment, 0);
				int level = current == added.getValue() ? current + 1 : Math.max(current, added.getValue());
				boolean fits = creative || input.m_150930_(Items.f_42690_) || enchantment.m_6081_(input);
				for (Enchantment other : enchantments.keySet())
					if (other != enchantment && !enchantment.m_44695_(other)) {
						fits = false;
						cost++;
					}
				if (!fits) {
					refused = true;
					continue;
				}
				applied = true;
				level = Math.min(level, enchantment.m_6586_());
				enchantments.put(enchantment, level);
				int price = switch (enchantment.m_44699_()) {
					case COMMON -> 1;
					case UNCOMMON -> 2;
					case RARE -> 4;
					case VERY_RARE -> 8;
				};
				if (book)
					price = Math.max(1, price / 2);
				cost += price * level;
			}
			if (refused && !applied) {
				f_39768_.m_6836_(0, ItemStack.f_41583_);
				return;
			}
		}
		boolean renamed = false;
		if (f_39001_ != null && !f_39001_.isBlank() && !f_39001_.equals(input.m_41786_().getString())) {
			renamed = true;
			cost++;
			result.m_41714_(Component.m_237113_(f_39001_));
		}
		f_39002_.m_6422_(priorWork + cost);
		// The game lowers a rename-only cost of 40 or more to 39 so the rename stays possible;
		// this stub keeps the full cost and refuses it.
		if (cost <= 0 || (m_39028_() >= 40 && !creative)) {
			f_39768_.m_6836_(0, ItemStack.f_41583_);
			return;
		}
		if (!addition.m_41619_() || !renamed) {
			int work = Math.max(repairCost(input), addition.m_41619_() ? 0 : repairCost(addition));
			result.m_41784_().m_128405_("RepairCost", work * 2 + 1);
		}
		EnchantmentHelper.m_44865_(enchantments, result);
		f_39768_.m_6836_(0, result);
	}

	private static int repairCost(ItemStack stack) {
		return stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("RepairCost");
	}

	@Override
	protected boolean m_6560_(Player player, boolean hasStack) {
		return (player.m_150110_().f_35937_ || player.f_36078_ >= m_39028_()) && m_39028_() > 0;
	}

	@Override
	protected void m_142365_(Player player, ItemStack stack) {
		if (!player.m_150110_().f_35937_)
			player.m_6749_(-m_39028_());
		f_39769_.m_6836_(0, ItemStack.f_41583_);
		f_39769_.m_6836_(1, ItemStack.f_41583_);
		f_39002_.m_6422_(0);
		// Outside creative, the game damages the anvil on about 12% of uses; this stub never does
		// and always plays the use sound.
		f_39770_.m_39292_((level, pos) -> level.m_46796_(1030, pos, 0));
	}
}
