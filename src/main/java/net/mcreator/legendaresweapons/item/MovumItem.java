package net.mcreator.legendaresweapons.item;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModTabs;
import net.mcreator.legendaresweapons.procedures.MovumRightclickedProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Telekinesis wand. Right clicks on blocks mark two corners in the stack's NBT (Corner0X..Corner1Z,
 * CornerCount); the second corner switches MovumState to "telekinesis" and lifts the box. A right
 * click while in telekinesis cancels it. Moving, rotating (N) and confirming (K) are done by the
 * procedure, the tick handler and the packets.
 */
public class MovumItem extends Item {
	public MovumItem() {
		super(new Item.Properties().m_41491_(LegendaresweaponsModTabs.TAB_LEGENDARES_WEAPONS).m_41487_(1).m_41497_(Rarity.EPIC));
	}

	@Override
	public InteractionResult m_6225_(UseOnContext context) {
		Level world = context.m_43725_();
		Player player = context.m_43723_();
		// Without a player there is nobody to cancel for or to start telekinesis with, so the
		// click passes.
		if (player == null)
			return InteractionResult.PASS;
		// The server owns the wand's NBT; the client only swings.
		if (world.f_46443_)
			return InteractionResult.SUCCESS;
		ItemStack wand = context.m_43722_();
		CompoundTag nbt = wand.m_41784_();
		// Checked before the corner count, so any block click during telekinesis cancels it
		// instead of marking a third corner.
		if (nbt.m_128461_("MovumState").equals("telekinesis")) {
			MovumRightclickedProcedure.cancelTelekinesis(player, wand);
			return InteractionResult.SUCCESS;
		}
		// Missing key reads as 0, so a fresh wand starts at the first corner.
		int count = nbt.m_128451_("CornerCount");
		// A count left outside 0..1 starts the marking over.
		if (count < 0 || count > 1)
			count = 0;
		BlockPos pos = context.m_8083_();
		// Keys are built from count; for example, count 1 writes Corner1X, Corner1Y and Corner1Z.
		nbt.m_128405_("Corner" + count + "X", pos.m_123341_());
		nbt.m_128405_("Corner" + count + "Y", pos.m_123342_());
		nbt.m_128405_("Corner" + count + "Z", pos.m_123343_());
		// After the second corner this becomes 2, which the range check above turns back to 0 on
		// the next click.
		nbt.m_128405_("CornerCount", count + 1);
		if (count == 0) {
			nbt.m_128359_("MovumState", "marking");
		} else {
			// The state is set first: a refused area is cancelled by the procedure, which puts the
			// wand back to marking.
			nbt.m_128359_("MovumState", "telekinesis");
			MovumRightclickedProcedure.startTelekinesis(player, wand);
		}
		return InteractionResult.SUCCESS;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack wand = entity.m_21120_(hand);
		// A click in the air cancels just as a block click does. Outside telekinesis it does
		// nothing.
		if (!world.f_46443_ && wand.m_41784_().m_128461_("MovumState").equals("telekinesis")) {
			MovumRightclickedProcedure.cancelTelekinesis(entity, wand);
		}
		return InteractionResultHolder.m_19090_(wand);
	}
}
