// Stand-in for the game's CompoundTag: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag implements Tag {
	/**
	 * Keys keep insertion order here; the game's map is a HashMap, so its iteration and write
	 * order differ.
	 */
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public byte m_7060_() {
		return TAG_COMPOUND;
	}

	// getAllKeys
	public Set<String> m_128431_() {
		return tags.keySet();
	}

	// isEmpty
	public boolean m_128456_() {
		return tags.isEmpty();
	}

	// contains
	public boolean m_128441_(String key) {
		return tags.containsKey(key);
	}

	// remove
	public void m_128473_(String key) {
		tags.remove(key);
	}

	// put
	public Tag m_128365_(String key, Tag value) {
		// A null value is stored here; the game throws IllegalArgumentException.
		return tags.put(key, value);
	}

	// putByte, putBoolean, putInt, putLong, putFloat, putDouble, putString
	public void m_128344_(String key, byte v) {
		tags.put(key, new NumericTag(TAG_BYTE, v));
	}

	public void m_128379_(String key, boolean v) {
		m_128344_(key, (byte) (v ? 1 : 0));
	}

	public void m_128376_(String key, short v) { // putShort
		tags.put(key, new NumericTag(TAG_SHORT, v));
	}

	public void m_128405_(String key, int v) {
		tags.put(key, new NumericTag(TAG_INT, v));
	}

	public void m_128356_(String key, long v) {
		tags.put(key, new NumericTag(TAG_LONG, v));
	}

	public void m_128350_(String key, float v) {
		tags.put(key, new NumericTag(TAG_FLOAT, v));
	}

	public void m_128347_(String key, double v) {
		tags.put(key, new NumericTag(TAG_DOUBLE, v));
	}

	public void m_128359_(String key, String v) {
		tags.put(key, StringTag.m_129297_(v));
	}

	// get: the tag under the key, null when missing
	public Tag m_128423_(String key) {
		return tags.get(key);
	}

	// number getters: 0 when the key is missing or not a number, as in the game
	private NumericTag number(String key) {
		return tags.get(key) instanceof NumericTag n ? n : null;
	}

	// getByte, getBoolean, getInt, getLong, getFloat, getDouble
	public byte m_128445_(String key) {
		NumericTag n = number(key);
		return n == null ? 0 : n.m_7063_();
	}

	public boolean m_128471_(String key) {
		return m_128445_(key) != 0;
	}

	public int m_128451_(String key) {
		NumericTag n = number(key);
		return n == null ? 0 : n.m_7047_();
	}

	public long m_128454_(String key) {
		NumericTag n = number(key);
		return n == null ? 0 : n.m_7046_();
	}

	public float m_128457_(String key) {
		NumericTag n = number(key);
		return n == null ? 0 : n.m_7057_();
	}

	public double m_128459_(String key) {
		NumericTag n = number(key);
		return n == null ? 0 : n.m_7061_();
	}

	// getString: "" when missing
	public String m_128461_(String key) {
		return tags.get(key) instanceof StringTag s ? s.m_7916_() : "";
	}

	// getCompound: a new empty compound when missing (not stored)
	public CompoundTag m_128469_(String key) {
		return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
	}

	// getList(key, elementType): a new empty list when missing or of another element type
	public ListTag m_128437_(String key, int type) {
		if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == type))
			return l;
		return new ListTag();
	}

	public CompoundTag m_6426_() {
		CompoundTag copy = new CompoundTag();
		tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
		return copy;
	}

	public void m_6434_(DataOutput out) throws IOException {
		for (Map.Entry<String, Tag> e : tags.entrySet()) {
			out.writeByte(e.getValue().m_7060_());
			out.writeUTF(e.getKey());
			e.getValue().m_6434_(out);
		}
		out.writeByte(TAG_END);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof CompoundTag c && c.tags.equals(tags);
	}

	@Override
	public int hashCode() {
		return tags.hashCode();
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("{");
		for (Map.Entry<String, Tag> e : tags.entrySet())
			b.append(b.length() > 1 ? "," : "").append(e.getKey()).append(':').append(e.getValue());
		return b.append("}").toString();
	}
}
