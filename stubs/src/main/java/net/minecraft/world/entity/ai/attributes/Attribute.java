// Stand-in for the game's Attribute: only what this mod calls.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
	private final String descriptionId;
	private final double defaultValue;
	private final double min;
	private final double max;

	protected Attribute(String descriptionId, double defaultValue, double min, double max) {
		this.descriptionId = descriptionId;
		this.defaultValue = defaultValue;
		this.min = min;
		this.max = max;
	}

	public double m_22082_() { // getDefaultValue
		return this.defaultValue;
	}

	/**
	 * This stub clamps the value. The game's Attribute returns it unchanged, and only
	 * RangedAttribute clamps.
	 */
	public double m_6740_(double value) { // sanitizeValue
		return Math.max(this.min, Math.min(this.max, value));
	}

	@Override
	public String toString() {
		return this.descriptionId;
	}
}
