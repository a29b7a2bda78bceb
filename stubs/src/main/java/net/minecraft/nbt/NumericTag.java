// Stand-in for the game's NumericTag: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

// One class here for the byte, short, int, long, float and double tags.
public class NumericTag implements Tag {
	private final byte id;
	private final Number value;

	NumericTag(byte id, Number value) {
		this.id = id;
		this.value = value;
	}

	public byte m_7060_() {
		return id;
	}

	public Tag m_6426_() {
		return this;
	}

	// getAsLong, getAsInt, getAsByte, getAsFloat, getAsDouble
	public long m_7046_() {
		return value.longValue();
	}

	/**
	 * For a float or double tag this truncates toward zero (-1.5 gives -1), where the game floors
	 * (-1.5 gives -2).
	 */
	public int m_7047_() {
		return value.intValue();
	}

	public byte m_7063_() {
		return value.byteValue();
	}

	public float m_7057_() {
		return value.floatValue();
	}

	public double m_7061_() {
		return value.doubleValue();
	}

	public void m_6434_(DataOutput out) throws IOException {
		switch (id) {
		case TAG_BYTE -> out.writeByte(value.byteValue());
		case TAG_SHORT -> out.writeShort(value.shortValue());
		case TAG_INT -> out.writeInt(value.intValue());
		case TAG_LONG -> out.writeLong(value.longValue());
		case TAG_FLOAT -> out.writeFloat(value.floatValue());
		default -> out.writeDouble(value.doubleValue());
		}
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof NumericTag n && n.id == id && n.value.equals(value);
	}

	@Override
	public int hashCode() {
		return value.hashCode() * 31 + id;
	}

	@Override
	public String toString() {
		return switch (id) {
		case TAG_BYTE -> value + "b";
		case TAG_SHORT -> value + "s";
		case TAG_LONG -> value + "L";
		case TAG_FLOAT -> value + "f";
		case TAG_DOUBLE -> value + "d";
		default -> value.toString();
		};
	}
}
