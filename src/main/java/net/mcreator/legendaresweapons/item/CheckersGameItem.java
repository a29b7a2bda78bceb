package net.mcreator.legendaresweapons.item;

import net.mcreator.legendaresweapons.init.LegendaresweaponsModTabs;
import net.mcreator.legendaresweapons.procedures.CheckersGameRightclickedProcedure;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * Used on a living entity, starts a game of checkers against it.
 */
public class CheckersGameItem extends Item {
	public CheckersGameItem() {
		super(new Item.Properties().m_41491_(LegendaresweaponsModTabs.TAB_LEGENDARES_WEAPONS).m_41487_(1).m_41497_(Rarity.EPIC));
	}

	/**
	 * The level passed on is the target's, not the player's.
	 */
	@Override
	public InteractionResult m_6880_(ItemStack itemstack, Player sourceentity, LivingEntity entity, InteractionHand hand) {
		// Runs on both sides: the server starts the game, the client opens the board.
		CheckersGameRightclickedProcedure.execute(entity.f_19853_, entity, sourceentity);
		// SUCCESS is returned on both sides whatever the procedure did, so the use always counts
		// as handled.
		return InteractionResult.SUCCESS;
	}
}
