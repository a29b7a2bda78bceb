// Stand-in for the game's Witch: only what this mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;

public class Witch extends net.minecraft.world.entity.raid.Raider implements RangedAttackMob {
	public Witch(EntityType<? extends Witch> type, Level level) {
		super(type, level);
	}

	/** performRangedAttack: throws a splash potion at the target. */
	@Override
	public void m_6504_(LivingEntity target, float power) {
		// The game's witch aims ahead of the target by its current motion and chooses the potion
		// by the target, while this stub does neither.
		double dx = target.m_20185_() - this.m_20185_();
		double dy = target.m_20188_() - 1.1 - this.m_20186_();
		double dz = target.m_20189_() - this.m_20189_();
		ThrownPotion potion = new ThrownPotion(this.f_19853_, this);
		potion.m_37446_(PotionUtils.m_43549_(new ItemStack(Items.f_42736_), Potions.f_43582_));
		potion.m_146926_(potion.m_146909_() + 20.0F);
		potion.m_6686_(dx, dy + Math.sqrt(dx * dx + dz * dz) * 0.2, dz, 0.75F, 8.0F);
		this.f_19853_.m_7967_(potion);
	}
}
