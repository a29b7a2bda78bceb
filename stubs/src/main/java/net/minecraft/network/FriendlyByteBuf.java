// Stand-in for the game's FriendlyByteBuf: only what this mod calls.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

/** Bytes in the game's wire format (big-endian, VarInt lengths), with a write and a read index. */
public class FriendlyByteBuf {
	private byte[] bytes = new byte[64];
	private int writerIndex;
	private int readerIndex;

	public FriendlyByteBuf writeByte(int b) {
		if (writerIndex == bytes.length)
			bytes = Arrays.copyOf(bytes, bytes.length * 2);
		bytes[writerIndex++] = (byte) b;
		return this;
	}

	public byte readByte() {
		if (readerIndex >= writerIndex)
			throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(1) exceeds writerIndex(" + writerIndex + ")");
		return bytes[readerIndex++];
	}

	private void writeBytes(byte[] b) {
		for (byte x : b)
			writeByte(x);
	}

	private byte[] readBytes(int n) {
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++)
			b[i] = readByte();
		return b;
	}

	public FriendlyByteBuf writeBoolean(boolean v) {
		return writeByte(v ? 1 : 0);
	}

	public boolean readBoolean() {
		return readByte() != 0;
	}

	public FriendlyByteBuf writeInt(int v) {
		return writeByte(v >>> 24).writeByte(v >>> 16).writeByte(v >>> 8).writeByte(v);
	}

	public int readInt() {
		return (readByte() & 0xFF) << 24 | (readByte() & 0xFF) << 16 | (readByte() & 0xFF) << 8 | readByte() & 0xFF;
	}

	public FriendlyByteBuf writeLong(long v) {
		return writeInt((int) (v >>> 32)).writeInt((int) v);
	}

	public long readLong() {
		return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL;
	}

	public FriendlyByteBuf writeFloat(float v) {
		return writeInt(Float.floatToIntBits(v));
	}

	public float readFloat() {
		return Float.intBitsToFloat(readInt());
	}

	public FriendlyByteBuf writeDouble(double v) {
		return writeLong(Double.doubleToLongBits(v));
	}

	public double readDouble() {
		return Double.longBitsToDouble(readLong());
	}

	// writeVarInt
	public FriendlyByteBuf m_130130_(int v) {
		while ((v & ~0x7F) != 0) {
			writeByte(v & 0x7F | 0x80);
			v >>>= 7;
		}
		return writeByte(v);
	}

	// readVarInt
	public int m_130242_() {
		int value = 0;
		for (int shift = 0;; shift += 7) {
			if (shift >= 35)
				throw new RuntimeException("VarInt too big");
			byte b = readByte();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0)
				return value;
		}
	}

	// writeUtf: VarInt byte length, then UTF-8
	public FriendlyByteBuf m_130070_(String s) {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		if (b.length > 32767 * 3)
			throw new RuntimeException("String too big (was " + b.length + " bytes encoded, max " + 32767 * 3 + ")");
		m_130130_(b.length);
		writeBytes(b);
		return this;
	}

	// readUtf (max 32767 characters)
	public String m_130277_() {
		int n = m_130242_();
		if (n > 32767 * 3 || n < 0)
			throw new RuntimeException("The received encoded string buffer length is not valid: " + n);
		String s = new String(readBytes(n), StandardCharsets.UTF_8);
		if (s.length() > 32767)
			throw new RuntimeException("The received string length is longer than maximum allowed (" + s.length() + " > 32767)");
		return s;
	}

	// writeUUID
	public FriendlyByteBuf m_130077_(UUID id) {
		return writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits());
	}

	// readUUID
	public UUID m_130259_() {
		return new UUID(readLong(), readLong());
	}

	// writeEnum: the ordinal as a VarInt
	public FriendlyByteBuf m_130068_(Enum<?> e) {
		return m_130130_(e.ordinal());
	}

	// readEnum
	public <T extends Enum<T>> T m_130066_(Class<T> type) {
		return type.getEnumConstants()[m_130242_()];
	}

	// writeNbt: binary NBT, or a single 0 byte for null
	public FriendlyByteBuf m_130079_(CompoundTag tag) {
		if (tag == null)
			return writeByte(0);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			NbtIo.m_128941_(tag, new DataOutputStream(out));
			writeBytes(out.toByteArray());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return this;
	}

	// readNbt
	public CompoundTag m_130260_() {
		// No size limit applies to the read tag here, while the game's reader caps it with an
		// accounter.
		if (readerIndex >= writerIndex || bytes[readerIndex] == 0) {
			readByte();
			return null;
		}
		try {
			ByteArrayInputStream in = new ByteArrayInputStream(bytes, readerIndex, writerIndex - readerIndex);
			int before = in.available();
			CompoundTag tag = NbtIo.m_128928_(new DataInputStream(in));
			readerIndex += before - in.available();
			return tag;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
