// Stand-in for the game's AttributeInstance: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class AttributeInstance {
	private final Attribute attribute;
	private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
	private double baseValue;

	/**
	 * The game's constructor takes a change callback and starts from the attribute's default. This
	 * one takes the base value directly.
	 */
	public AttributeInstance(Attribute attribute, double baseValue) {
		this.attribute = attribute;
		this.baseValue = baseValue;
	}

	public void m_22100_(double value) { // setBaseValue
		this.baseValue = value;
	}

	public AttributeModifier m_22111_(UUID id) { // getModifier
		return this.modifiers.get(id);
	}

	public void m_22125_(AttributeModifier modifier) { // addPermanentModifier
		if (this.modifiers.containsKey(modifier.m_22209_()))
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
		this.modifiers.put(modifier.m_22209_(), modifier);
	}

	public void m_22120_(UUID id) { // removeModifier
		this.modifiers.remove(id);
	}

	/** getValue: base plus additions, then the multipliers, kept in the attribute's range. */
	public double m_22135_() {
		double value = this.baseValue;
		for (AttributeModifier m : this.modifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.ADDITION)
				value += m.m_22218_();
		double result = value;
		for (AttributeModifier m : this.modifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE)
				result += value * m.m_22218_();
		for (AttributeModifier m : this.modifiers.values())
			if (m.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL)
				result *= 1.0 + m.m_22218_();
		return this.attribute.m_6740_(result);
	}
}
