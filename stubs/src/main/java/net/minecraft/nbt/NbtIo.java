// Stand-in for the game's NbtIo: only what this mod calls.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NbtIo {
	// write: a named root compound (empty name), as the game writes it
	public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
		out.writeByte(tag.m_7060_());
		out.writeUTF("");
		tag.m_6434_(out);
	}

	// read: the root compound written by m_128941_
	public static CompoundTag m_128928_(DataInput in) throws IOException {
		byte type = in.readByte();
		if (type != Tag.TAG_COMPOUND)
			throw new IOException("Root tag must be a named compound tag");
		in.readUTF();
		return (CompoundTag) readPayload(type, in);
	}

	/**
	 * No nesting-depth or size limit is enforced here, unlike the game's accounter.
	 */
	private static Tag readPayload(byte type, DataInput in) throws IOException {
		switch (type) {
		case Tag.TAG_BYTE:
			return new NumericTag(type, in.readByte());
		case Tag.TAG_SHORT:
			return new NumericTag(type, in.readShort());
		case Tag.TAG_INT:
			return new NumericTag(type, in.readInt());
		case Tag.TAG_LONG:
			return new NumericTag(type, in.readLong());
		case Tag.TAG_FLOAT:
			return new NumericTag(type, in.readFloat());
		case Tag.TAG_DOUBLE:
			return new NumericTag(type, in.readDouble());
		case Tag.TAG_STRING:
			return StringTag.m_129297_(in.readUTF());
		case Tag.TAG_LIST: {
			byte elementType = in.readByte();
			int n = in.readInt();
			ListTag list = new ListTag();
			for (int i = 0; i < n; i++)
				list.add(readPayload(elementType, in));
			return list;
		}
		case Tag.TAG_COMPOUND: {
			CompoundTag c = new CompoundTag();
			for (byte t = in.readByte(); t != Tag.TAG_END; t = in.readByte()) {
				String key = in.readUTF();
				c.m_128365_(key, readPayload(t, in));
			}
			return c;
		}
		// Byte, int and long array tags land here and throw, though the game reads them.
		default:
			throw new IOException("Unknown NBT tag type " + type);
		}
	}
}
