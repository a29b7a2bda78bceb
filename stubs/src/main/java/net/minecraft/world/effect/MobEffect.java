// Stand-in for the game's MobEffect: only what this mod calls.
package net.minecraft.world.effect;

import java.util.UUID;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
	private final boolean instant;
	private int id;
	private String name;
	private Attribute attribute;
	private UUID modifierId;
	private double modifierAmount;
	private AttributeModifier.Operation modifierOperation;

	protected MobEffect(boolean instant) {
		this.instant = instant;
	}

	static MobEffect register(int id, String name, MobEffect effect) {
		effect.id = id;
		effect.name = name;
		return effect;
	}

	public String m_19481_() { // getDescriptionId
		return "effect.minecraft." + this.name;
	}

	public boolean m_8093_() { // isInstantenous
		return this.instant;
	}

	MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) { // addAttributeModifier
		this.attribute = attribute;
		this.modifierId = UUID.fromString(uuid);
		this.modifierAmount = amount;
		this.modifierOperation = operation;
		return this;
	}

	/** applyEffectTick: what the effect does to the entity on its effect ticks. */
	public void m_6742_(LivingEntity entity, int amplifier) {
		if (this == MobEffects.f_19605_) {
			if (entity.m_21223_() < entity.m_21233_())
				entity.m_5634_(1.0F);
		} else if (this == MobEffects.f_19614_) {
			if (entity.m_21223_() > 1.0F)
				entity.m_6469_(DamageSource.f_19319_, 1.0F);
		} else if (this == MobEffects.f_19615_) {
			entity.m_6469_(DamageSource.f_19320_, 1.0F);
		} else if (this == MobEffects.f_19601_) {
			// Undead are healed here too, as is everything else; the game hurts them with instant
			// health and heals them with instant damage.
			entity.m_5634_(Math.max(4 << amplifier, 0));
		} else if (this == MobEffects.f_19602_) {
			entity.m_6469_(DamageSource.f_19319_, 6 << amplifier);
		}
	}

	/** applyInstantenousEffect: instant damage from a source (a cloud) is indirect magic, scaled by health; other effects as on an effect tick. */
	public void m_19461_(Entity source, Entity indirect, LivingEntity entity, int amplifier, double health) {
		// Only harm from a non-null source is scaled by health here; the game scales all instant
		// healing and harm.
		if (this == MobEffects.f_19602_ && source != null)
			entity.m_6469_(DamageSource.m_19367_(source, indirect), (int) (health * (6 << amplifier) + 0.5));
		else
			this.m_6742_(entity, amplifier);
	}

	/** isDurationEffectTick: whether applyEffectTick runs at this remaining duration. */
	public boolean m_6584_(int duration, int amplifier) {
		if (this.instant)
			return duration >= 1;
		int interval;
		if (this == MobEffects.f_19605_)
			interval = 50 >> amplifier;
		else if (this == MobEffects.f_19614_)
			interval = 25 >> amplifier;
		else if (this == MobEffects.f_19615_)
			interval = 40 >> amplifier;
		else
			return false;
		return interval <= 0 || duration % interval == 0;
	}

	/** addAttributeModifiers: applied when the effect starts on the entity. */
	public void m_6385_(LivingEntity entity, int amplifier) {
		if (this.attribute == null)
			return;
		AttributeInstance instance = entity.m_21051_(this.attribute);
		if (instance != null) {
			instance.m_22120_(this.modifierId);
			instance.m_22125_(new AttributeModifier(this.modifierId, this.m_19481_() + " " + amplifier, this.modifierAmount * (amplifier + 1), this.modifierOperation));
		}
	}

	/** removeAttributeModifiers: undone when the effect ends or is removed. */
	public void m_6386_(LivingEntity entity, int amplifier) {
		if (this.attribute == null)
			return;
		AttributeInstance instance = entity.m_21051_(this.attribute);
		if (instance != null)
			instance.m_22120_(this.modifierId);
	}

	@Override
	public String toString() {
		return "minecraft:" + this.name;
	}
}
