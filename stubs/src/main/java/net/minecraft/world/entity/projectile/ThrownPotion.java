// Stand-in for the game's ThrownPotion: only what this mod calls.
package net.minecraft.world.entity.projectile;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class ThrownPotion extends ThrowableItemProjectile {
	public ThrownPotion(EntityType<? extends ThrownPotion> type, Level level) {
		super(type, level);
	}

	public ThrownPotion(Level level, LivingEntity shooter) {
		super(EntityType.f_20486_, shooter, level);
	}

	public ThrownPotion(Level level, double x, double y, double z) {
		super(EntityType.f_20486_, x, y, z, level);
	}

	@Override
	protected Item m_7881_() { // getDefaultItem
		return Items.f_42736_;
	}

	@Override
	protected float m_7139_() { // getGravity
		return 0.05F;
	}

	/** onHit: splashes the potion's effects on the living entities within 4 blocks, weaker with distance (full on a direct hit). */
	@Override
	protected void m_6532_(HitResult hit) {
		super.m_6532_(hit);
		if (this.f_19853_.f_46443_)
			return;
		List<MobEffectInstance> effects = PotionUtils.m_43547_(this.m_7846_());
		// Every throw splashes; the game also makes clouds for lingering potions and treats water
		// bottles apart.
		if (!effects.isEmpty()) {
			AABB box = this.m_20191_().m_82377_(4.0, 2.0, 4.0);
			LivingEntity direct = hit instanceof EntityHitResult e && e.m_82443_() instanceof LivingEntity l ? l : null;
			for (LivingEntity target : this.f_19853_.m_45976_(LivingEntity.class, box)) {
				double distSqr = this.m_20280_(target);
				if (distSqr >= 16.0)
					continue;
				double scale = target == direct ? 1.0 : 1.0 - Math.sqrt(distSqr) / 4.0;
				for (MobEffectInstance effect : effects) {
					if (effect.m_19544_().m_8093_()) {
						// Instant effects land at full strength whatever the distance; the game
						// scales them and credits the potion and thrower.
						effect.m_19544_().m_6742_(target, effect.m_19564_());
					} else {
						int duration = (int) (scale * effect.m_19557_() + 0.5);
						if (duration > 20)
							target.m_147207_(new MobEffectInstance(effect.m_19544_(), duration, effect.m_19564_(), effect.m_19571_(), effect.m_19572_()), this.m_37282_());
					}
				}
			}
		}
		this.m_146870_();
	}
}
