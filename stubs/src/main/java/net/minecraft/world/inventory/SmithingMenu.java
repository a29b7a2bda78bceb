// Stand-in for the game's SmithingMenu: only what this mod calls.
package net.minecraft.world.inventory;

import java.util.Map;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The smithing table: a diamond tool or armor piece and a netherite ingot give the netherite one,
 * keeping the base's tag (enchantments, name, damage), as the game's netherite upgrade recipes do.
 */
public class SmithingMenu extends ItemCombinerMenu {
	/**
	 * A fixed table; the game reads smithing recipes from the recipe manager, so data packs can
	 * change them.
	 */
	private static final Map<Item, Item> UPGRADES = Map.of(Items.f_42388_, Items.f_42393_, Items.f_42389_, Items.f_42394_, Items.f_42390_, Items.f_42395_, Items.f_42391_, Items.f_42396_,
			Items.f_42392_, Items.f_42397_, Items.f_42472_, Items.f_42480_, Items.f_42473_, Items.f_42481_, Items.f_42474_, Items.f_42482_, Items.f_42475_, Items.f_42483_);

	public SmithingMenu(int containerId, Inventory inventory) {
		this(containerId, inventory, ContainerLevelAccess.f_39287_);
	}

	public SmithingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(MenuType.f_39977_, containerId, inventory, access);
	}

	@Override
	public void m_6640_() {
		ItemStack base = f_39769_.m_8020_(0);
		Item upgraded = UPGRADES.get(base.m_41720_());
		if (upgraded == null || !f_39769_.m_8020_(1).m_150930_(Items.f_42418_)) {
			f_39768_.m_6836_(0, ItemStack.f_41583_);
			return;
		}
		ItemStack result = new ItemStack(upgraded);
		if (base.m_41783_() != null)
			result.m_41751_(base.m_41783_().m_6426_());
		f_39768_.m_6836_(0, result);
	}

	@Override
	protected boolean m_6560_(Player player, boolean hasStack) {
		return hasStack;
	}

	@Override
	protected void m_142365_(Player player, ItemStack stack) {
		for (int i = 0; i < 2; i++) {
			ItemStack input = f_39769_.m_8020_(i);
			input.m_41774_(1);
			f_39769_.m_6836_(i, input);
		}
		f_39770_.m_39292_((level, pos) -> level.m_46796_(1044, pos, 0));
	}
}
