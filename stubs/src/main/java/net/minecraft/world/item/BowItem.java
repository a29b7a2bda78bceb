// Stand-in for the game's BowItem: only what this mod calls.
package net.minecraft.world.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

/** The vanilla bow; what Power, Punch, Flame and Infinity (category BOW) may be put on. */
public class BowItem extends Item {
	public BowItem(Item.Properties properties) {
		super(properties);
	}

	@Override
	public int m_6473_() {
		return 1;
	}

	public int m_8105_(ItemStack stack) { // getUseDuration
		return 72000;
	}

	/**
	 * releaseUsing: a player with an arrow (off hand first, then the inventory; none needed in
	 * creative) shoots one where they look, its power from the draw time (full after 20 ticks).
	 */
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		if (!(entity instanceof Player player))
			return;
		boolean creative = player.m_150110_().f_35937_;
		ItemStack ammo = player.m_21206_();
		for (int i = 0; i < player.m_150109_().m_6643_() && !ammo.m_150930_(Items.f_42412_); i++)
			ammo = player.m_150109_().m_8020_(i);
		if (!ammo.m_150930_(Items.f_42412_) && !creative)
			return;
		float f = (m_8105_(stack) - timeLeft) / 20.0F; // getPowerForTime
		float power = Math.min(1.0F, (f * f + f * 2.0F) / 3.0F);
		if (power < 0.1F)
			return;
		if (!level.f_46443_) {
			// Unlike the game, Power, Punch, Flame and Infinity on the bow change nothing about
			// the shot.
			Arrow arrow = new Arrow(level, player);
			arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
			arrow.m_36762_(power == 1.0F);
			stack.m_41622_(1, player, TieredItem::logBreak);
			if (creative)
				arrow.f_36705_ = AbstractArrow.Pickup.CREATIVE_ONLY;
			level.m_7967_(arrow);
		}
		level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F);
		if (!creative && ammo.m_150930_(Items.f_42412_))
			ammo.m_41774_(1);
	}
}
