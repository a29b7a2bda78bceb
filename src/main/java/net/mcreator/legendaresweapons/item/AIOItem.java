/*
 * An item in the mod's tab whose right-click runs AIORightclickedProcedure for the player on the
 * server.
 */
package net.mcreator.legendaresweapons.item;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModTabs;
import net.mcreator.legendaresweapons.procedures.AIORightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class AIOItem extends Item {
	public AIOItem() {
		super(new Item.Properties().m_41491_(LegendaresweaponsModTabs.TAB_LEGENDARES_WEAPONS).m_41487_(1).m_41497_(Rarity.EPIC));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// The stack in the used hand is handed back as is; nothing here consumes it.
		ItemStack itemstack = entity.m_21120_(hand);
		// The procedure runs on the server only and sets the item's cooldown itself.
		if (!world.f_46443_) {
			AIORightclickedProcedure.execute(entity);
		}
		// Both sides return this same result; the client gets it without running the procedure.
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
