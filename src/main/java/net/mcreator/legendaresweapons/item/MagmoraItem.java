package net.mcreator.legendaresweapons.item;

import net.mcreator.legendaresweapons.entity.MagmoraProjectileEntity;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModTabs;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Shoots a Magmora projectile where the player looks; where it hits a block, the projectile's
 * procedure pours magmora lava.
 */
public class MagmoraItem extends Item {
	public MagmoraItem() {
		super(new Item.Properties().m_41491_(LegendaresweaponsModTabs.TAB_LEGENDARES_WEAPONS).m_41487_(1).m_41497_(Rarity.EPIC));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		ItemStack itemstack = entity.m_21120_(hand);
		// Only the server spawns the projectile; clients get it from the server.
		if (!world.f_46443_) {
			// Each server-side click creates a new projectile, and this class sets no cooldown
			// between shots.
			MagmoraProjectileEntity projectile = new MagmoraProjectileEntity(world, entity);
			// Aimed like a thrown snowball: along the player's view, speed 1.5, spread 1.
			projectile.m_37251_(entity, entity.m_146909_(), entity.m_146908_(), 0.0F, 1.5F, 1.0F);
			// The projectile only takes part in the world once added here. A projectile that is
			// built but not added does nothing.
			world.m_7967_(projectile);
		}
		// The stack is returned unchanged, so firing consumes nothing from it.
		return InteractionResultHolder.m_19090_(itemstack);
	}
}
