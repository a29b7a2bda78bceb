package net.mcreator.legendaresweapons.item;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModTabs;
import net.mcreator.legendaresweapons.procedures.PlanarionRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Terrain leveller: the state machine lives in the stack's NBT and in the procedure; this class
 * only routes the clicks and the ticks.
 */
public class PlanarionItem extends Item {
	public PlanarionItem() {
		super(new Item.Properties().m_41491_(LegendaresweaponsModTabs.TAB_LEGENDARES_WEAPONS).m_41487_(1).m_41497_(Rarity.EPIC));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		if (!world.f_46443_) {
			// Sneak + right click cancels; a plain right click picks the target level, then
			// confirms it. The procedure keeps its own cooldown in the stack's NBT.
			if (entity.m_6144_()) {
				// Sneak is checked first, so a sneaking click never advances or confirms the level
				// choice.
				PlanarionRightclickedProcedure.cancelTerrainLeveling(entity, itemstack);
			} else {
				PlanarionRightclickedProcedure.execute(entity);
			}
		}
		return InteractionResultHolder.m_19090_(itemstack);
	}

	/**
	 * The selected flag is not passed on, so the procedure runs whether or not this slot is
	 * selected. Holders that are not players are skipped.
	 */
	@Override
	public void m_6883_(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
		// Runs before the procedure so the base tick behaviour stays as for any item.
		super.m_6883_(itemstack, world, entity, slot, selected);
		// The procedure works only on the server and only while this stack says "working".
		if (!world.f_46443_ && entity instanceof Player player)
			PlanarionRightclickedProcedure.tickTerrainLeveling(player, itemstack);
	}
}
