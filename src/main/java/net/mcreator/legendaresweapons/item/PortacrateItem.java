/*
 * Item with two right-click paths into PortacrateSystem: a click in the air calls execute on the
 * server only, while a click on a block calls executeOnBlock on whichever side handles the click,
 * passing the world, the clicked block's coordinates and the player.
 */
package net.mcreator.legendaresweapons.item;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModTabs;
import net.mcreator.legendaresweapons.procedures.PortacrateSystem;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class PortacrateItem extends Item {
	public PortacrateItem() {
		super(new Item.Properties().m_41491_(LegendaresweaponsModTabs.TAB_LEGENDARES_WEAPONS).m_41487_(1).m_41497_(Rarity.EPIC));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// The procedure sets the cooldown itself.
		if (!world.f_46443_) {
			PortacrateSystem.execute(entity);
		}
		return InteractionResultHolder.m_19090_(itemstack);
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		// Runs on both sides: the client opens the chest screen, the server sets the cooldown.
		BlockPos pos = context.m_8083_();
		// The coordinates go as three ints taken from the clicked block itself, not from the block
		// next to the clicked face.
		PortacrateSystem.executeOnBlock(context.m_43725_(), pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), context.m_43723_());
		// Success is returned on both sides whatever executeOnBlock did, so the click counts as
		// used.
		return InteractionResult.SUCCESS;
	}
}
