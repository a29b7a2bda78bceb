// Stand-in for the game's AreaEffectCloud: only what this mod calls.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public class AreaEffectCloud extends Entity {
	private final List<MobEffectInstance> effects = new ArrayList<>();
	private final Map<Entity, Integer> victims = new HashMap<>();
	private ParticleOptions particle;
	private float radius;
	private float radiusPerTick;
	private int duration = 600;
	private LivingEntity owner;

	public AreaEffectCloud(EntityType<? extends AreaEffectCloud> type, Level level) {
		super(type, level);
		this.m_19712_(3.0F);
	}

	public AreaEffectCloud(Level level, double x, double y, double z) {
		this(EntityType.f_20476_, level);
		this.m_6034_(x, y, z);
	}

	@Override
	protected void m_8097_() { // defineSynchedData
	}

	/**
	 * This and the next method are empty, so the cloud's state is not saved; the game saves
	 * radius, duration and effects.
	 */
	@Override
	protected void m_7378_(CompoundTag tag) { // readAdditionalSaveData
	}

	@Override
	protected void m_7380_(CompoundTag tag) { // addAdditionalSaveData
	}

	/** getDimensions: as wide as the cloud, half a block high. */
	@Override
	public EntityDimensions m_6972_(Pose pose) {
		return EntityDimensions.m_20395_(this.radius * 2.0F, 0.5F);
	}

	/**
	 * The game clamps the radius to 0 through 32; the stub keeps any value.
	 */
	public void m_19712_(float radius) { // setRadius
		this.radius = radius;
		this.m_6034_(this.m_20185_(), this.m_20186_(), this.m_20189_());
	}

	public void m_19734_(int duration) { // setDuration
		this.duration = duration;
	}

	public void m_19738_(float radiusPerTick) { // setRadiusPerTick
		this.radiusPerTick = radiusPerTick;
	}

	public void m_19724_(ParticleOptions particle) { // setParticle
		this.particle = particle;
	}

	public ParticleOptions m_19745_() { // getParticle
		return this.particle;
	}

	public void m_19718_(LivingEntity owner) { // setOwner
		this.owner = owner;
	}

	public LivingEntity m_19749_() { // getOwner
		return this.owner;
	}

	public void m_19716_(MobEffectInstance effect) { // addEffect
		this.effects.add(effect);
	}

	/** tick: waits 20 ticks, then grows and every 5 ticks gives its effects to the living things inside its radius, each again after 20 ticks; gone after its duration. */
	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.f_19853_.f_46443_)
			return;
		if (this.f_19797_ >= 20 + this.duration) {
			this.m_146870_();
			return;
		}
		if (this.f_19797_ < 20)
			return;
		// The game discards the cloud once growth drops the radius below 0.5; here it keeps
		// shrinking.
		if (this.radiusPerTick != 0.0F)
			this.m_19712_(this.radius + this.radiusPerTick);
		if (this.f_19797_ % 5 != 0)
			return;
		this.victims.entrySet().removeIf(victim -> this.f_19797_ >= victim.getValue());
		for (LivingEntity living : this.f_19853_.m_45976_(LivingEntity.class, this.m_20191_())) {
			double dx = living.m_20185_() - this.m_20185_(), dz = living.m_20189_() - this.m_20189_();
			if (this.victims.containsKey(living) || dx * dx + dz * dz > this.radius * this.radius)
				continue;
			this.victims.put(living, this.f_19797_ + 20);
			for (MobEffectInstance effect : this.effects) {
				if (effect.m_19544_().m_8093_())
					effect.m_19544_().m_19461_(this, this.owner, living, effect.m_19564_(), 0.5);
				else
					living.m_147207_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_(), effect.m_19571_(), effect.m_19572_()), this);
			}
		}
	}
}
