// Stand-in for the game's ListTag: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Elements of mixed types are accepted here; the game's list rejects them.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
	public byte m_7060_() {
		return TAG_LIST;
	}

	// the type of the elements, TAG_END while empty
	public int m_7264_() {
		return isEmpty() ? TAG_END : get(0).m_7060_();
	}

	// getCompound(index): the compound there, or an empty one
	public CompoundTag m_128728_(int i) {
		return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
	}

	public ListTag m_6426_() {
		ListTag copy = new ListTag();
		for (Tag t : this)
			copy.add(t.m_6426_());
		return copy;
	}

	public void m_6434_(DataOutput out) throws IOException {
		out.writeByte(m_7264_());
		out.writeInt(size());
		for (Tag t : this)
			t.m_6434_(out);
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder("[");
		for (int i = 0; i < size(); i++)
			b.append(i > 0 ? "," : "").append(get(i));
		return b.append("]").toString();
	}
}
