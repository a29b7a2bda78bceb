// Stand-in for the game's AttributeSupplier: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
	private final Map<Attribute, Double> baseValues;

	private AttributeSupplier(Map<Attribute, Double> baseValues) {
		this.baseValues = baseValues;
	}

	/** createInstance: a fresh instance at this supplier's base value, or null if the entity lacks it. */
	public AttributeInstance m_22250_(Attribute attribute) {
		Double base = this.baseValues.get(attribute);
		return base == null ? null : new AttributeInstance(attribute, base);
	}

	public static Builder m_22244_() { // builder
		return new Builder();
	}

	public static class Builder {
		private final Map<Attribute, Double> baseValues = new LinkedHashMap<>();

		public Builder m_22266_(Attribute attribute) { // add
			return this.m_22268_(attribute, attribute.m_22082_());
		}

		public Builder m_22268_(Attribute attribute, double value) { // add
			this.baseValues.put(attribute, value);
			return this;
		}

		public AttributeSupplier m_22265_() { // build
			return new AttributeSupplier(new LinkedHashMap<>(this.baseValues));
		}
	}
}
