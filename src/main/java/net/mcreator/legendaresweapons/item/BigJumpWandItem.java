/*
 * An item in the mod's tab that runs BigJumpWandItemInHandTickProcedure for its holder on each
 * inventory tick while it is the selected item.
 */
package net.mcreator.legendaresweapons.item;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModTabs;
import net.mcreator.legendaresweapons.procedures.BigJumpWandItemInHandTickProcedure;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class BigJumpWandItem extends Item {
	public BigJumpWandItem() {
		super(new Item.Properties().m_41491_(LegendaresweaponsModTabs.TAB_LEGENDARES_WEAPONS).m_41487_(1).m_41497_(Rarity.EPIC));
	}

	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		// The base tick runs first. There is no side check, so the procedure runs on whichever
		// side this tick is called.
		super.m_6883_(itemstack, world, entity, slot, selected);
		// Only while the wand is the selected hotbar item.
		if (selected)
			BigJumpWandItemInHandTickProcedure.execute(entity);
	}
}
