/*
 * Gives a freshly spawned supply case a short status effect; null entities, other types or ones
 * failing the level check are skipped.
 */
package net.mcreator.legendaresweapons.procedures;

import net.mcreator.legendaresweapons.entity.SupplyCaseEntity;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class SupplyCaseOnInitialEntitySpawnProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The effect lasts 100 ticks at amplifier 0, and the two false flags make it non-ambient
		// with hidden particles.
		if ((entity instanceof SupplyCaseEntity) && (entity instanceof LivingEntity _ent && !_ent.f_19853_.m_5776_())) {
			((LivingEntity) entity).m_7292_(new MobEffectInstance(MobEffects.f_19591_, 100, 0, false, false));
		}
	}
}
