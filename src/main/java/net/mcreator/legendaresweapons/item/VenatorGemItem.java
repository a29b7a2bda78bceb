/*
 * Plain item with no behaviour of its own: one per stack, epic rarity, and the mod's tab.
 */
package net.mcreator.legendaresweapons.item;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class VenatorGemItem extends Item {
	public VenatorGemItem() {
		super(new Item.Properties().m_41491_(LegendaresweaponsModTabs.TAB_LEGENDARES_WEAPONS).m_41487_(1).m_41497_(Rarity.EPIC));
	}
}
