// Stand-in for the game's ThrownTrident: only what this mod calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class ThrownTrident extends AbstractArrow {
	/**
	 * This is always a plain trident; the game copies the thrown stack.
	 */
	private ItemStack tridentItem = new ItemStack(Items.f_42713_);

	public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) {
		super(type, level);
	}

	@Override
	protected ItemStack m_7941_() { // getPickupItem
		return this.tridentItem.m_41777_();
	}
}
