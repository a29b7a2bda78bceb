/*
 * Handles a right-click with the item. Every entity except the user inside a box around the given
 * point gets two mob effects and a particle burst, then a delayed sound at the user, four more
 * bursts spaced 10 ticks apart, and a fixed vector applied at 50 ticks. The queued lambdas capture
 * the world, the user and the target, so they read positions at the moment they run, not when they
 * were queued.
 */
package net.mcreator.legendaresweapons.procedures;

import java.util.Comparator;
import java.util.List;

import net.mcreator.legendaresweapons.LegendaresweaponsMod;
import net.mcreator.legendaresweapons.init.LegendaresweaponsModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class VoidbreakerRightclickedProcedure {
	/**
	 * x, y, z is the box centre; entity is the user, who is left out of every effect.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		{
			Vec3 _center = new Vec3(x, y, z);
			// The box is the centre point grown by 5 on each side, and the results are sorted in
			// ascending order of a value each entity computes against the centre.
			for (Entity entityiterator : world
					.m_6443_(Entity.class, new AABB(_center, _center).m_82400_(5), e -> true).stream()
					.sorted(Comparator.comparingDouble(_entcnd -> _entcnd.m_20238_(_center))).toList()) {
				if (!(entityiterator == entity)) {
					// Each effect lasts 50 ticks at amplifier 2, with both flags false; non-living
					// entities get only the particles, the sound and the delayed vector.
					if (entityiterator instanceof LivingEntity _entity)
						if (!_entity.f_19853_.m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19620_, 50, 2, false, false));
					if (entityiterator instanceof LivingEntity _entity)
						if (!_entity.f_19853_.m_5776_())
							_entity.m_7292_(new MobEffectInstance(MobEffects.f_19619_, 50, 2, false, false));
					if (world instanceof ServerLevel _level)
						_level.m_8767_(ParticleTypes.f_123746_, entityiterator.m_20185_(),
								(entityiterator.m_20186_() - 1), entityiterator.m_20189_(), 10, 3, 3, 3, 1);
					// The sound is queued once per target, so three targets give three overlapping
					// sounds at the user's position 10 ticks later.
					LegendaresweaponsMod.queueServerWork(10, () -> {
						if (world instanceof Level _level) {
							// Picks one of two play calls from the level's side check; both use
							// the user's position, not the target's.
							if (!_level.m_5776_())
								_level.m_5594_(null, new BlockPos(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("legendaresweapons:lasersoundeffect")),
										SoundSource.NEUTRAL, 2, 1);
							else
								_level.m_7785_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
										ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("legendaresweapons:lasersoundeffect")),
										SoundSource.NEUTRAL, 2, 1, false);
						}
					});
					// chained particle bursts, 10 ticks apart
					LegendaresweaponsMod.queueServerWork(10, () -> {
						// The nested delays add up, so bursts land at 10, 20, 30 and 40 ticks
						// after the immediate one; the 30-tick burst has 5 particles, the others
						// 10.
						if (world instanceof ServerLevel _level)
							_level.m_8767_(ParticleTypes.f_123746_, entityiterator.m_20185_(),
									(entityiterator.m_20186_() - 1), entityiterator.m_20189_(), 10, 3, 3, 3, 1);
						LegendaresweaponsMod.queueServerWork(10, () -> {
							if (world instanceof ServerLevel _level)
								_level.m_8767_(ParticleTypes.f_123746_, entityiterator.m_20185_(),
										(entityiterator.m_20186_() - 1), entityiterator.m_20189_(), 10, 3, 3, 3, 1);
							LegendaresweaponsMod.queueServerWork(10, () -> {
								if (world instanceof ServerLevel _level)
									_level.m_8767_(ParticleTypes.f_123746_, entityiterator.m_20185_(),
											(entityiterator.m_20186_() - 1), entityiterator.m_20189_(), 5, 3, 3, 3, 1);
								LegendaresweaponsMod.queueServerWork(10, () -> {
									if (world instanceof ServerLevel _level)
										_level.m_8767_(ParticleTypes.f_123746_, entityiterator.m_20185_(),
												(entityiterator.m_20186_() - 1), entityiterator.m_20189_(), 10, 3, 3, 3, 1);
								});
							});
						});
					});
					// Runs after the last burst; the vector is the same constant for every target,
					// whatever its position.
					LegendaresweaponsMod.queueServerWork(50, () -> {
						entityiterator.m_20256_(new Vec3(20, 3.5, 0));
					});
					// This sits inside the loop, so the call with 1200 runs once per target and
					// never when no other entity is in range.
					if (entity instanceof Player _player)
						_player.m_36335_().m_41524_(LegendaresweaponsModItems.VOIDBREAKER.get(), 1200);
				}
			}
		}
	}
}
