// Stand-in for the game's SimpleChannel: only what this mod calls.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Messages kept by index. A send writes the index and the message into a FriendlyByteBuf, and the
 * other side reads the index, decodes and calls the handler.
 */
public class SimpleChannel {
	private final ResourceLocation name;
	private final boolean accepted;
	private final Map<Integer, Message<?>> byIndex = new HashMap<>();
	private final Map<Class<?>, Message<?>> byType = new HashMap<>();

	public SimpleChannel(ResourceLocation name, boolean accepted) {
		this.name = name;
		this.accepted = accepted;
	}

	private record Message<M>(int index, Class<M> type, NetworkDirection direction, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
	}

	private <M> void add(Message<M> m) {
		if (m.index() < 0 || m.index() > 255)
			throw new IllegalArgumentException("Invalid discriminator " + m.index() + " on channel " + name);
		byIndex.put(m.index(), m);
		byType.put(m.type(), m);
	}

	public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
			BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
		add(new Message<>(index, type, null, encoder, decoder, consumer));
	}

	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index) {
		return new MessageBuilder<>(this, type, index, null);
	}

	public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
		return new MessageBuilder<>(this, type, index, direction);
	}

	// to the server, from the one client; the handler's sender is the server player it plays
	public <M> void sendToServer(M message) {
		Minecraft mc = Minecraft.m_91087_();
		deliver(message, NetworkDirection.PLAY_TO_SERVER, mc == null ? null : mc.serverPlayer);
	}

	// to the client, if the target reaches the player it plays
	public <M> void send(PacketDistributor.PacketTarget target, M message) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc != null && target.reaches(mc.serverPlayer))
			deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
	}

	@SuppressWarnings("unchecked")
	private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
		// Fails at send time; in Forge a version mismatch refuses the connection instead.
		if (!accepted)
			throw new IllegalStateException("Channel " + name + " was refused: the protocol versions do not match");
		Message<M> out = (Message<M>) byType.get(message.getClass());
		if (out == null)
			throw new IllegalArgumentException("Invalid message " + message.getClass().getName() + " on channel " + name);
		FriendlyByteBuf buf = new FriendlyByteBuf();
		buf.writeByte(out.index());
		out.encoder().accept(message, buf);

		// Reads back the buffer just written, so the receiver's handler has run before the send
		// returns; Forge's SimpleChannel sends the packet over the connection and the other side
		// handles it later.
		Message<Object> in = (Message<Object>) byIndex.get(buf.readByte() & 0xFF);
		if (in.direction() != null && in.direction() != direction) {
			System.err.println("Received invalid message " + in.type().getName() + " on channel " + name + " going " + direction);
			return;
		}
		Object decoded = in.decoder().apply(buf);
		NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
		in.consumer().accept(decoded, () -> context);
	}

	public static class MessageBuilder<M> {
		private final SimpleChannel channel;
		private final Class<M> type;
		private final int index;
		private final NetworkDirection direction;
		private BiConsumer<M, FriendlyByteBuf> encoder;
		private Function<FriendlyByteBuf, M> decoder;
		private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

		MessageBuilder(SimpleChannel channel, Class<M> type, int index, NetworkDirection direction) {
			this.channel = channel;
			this.type = type;
			this.index = index;
			this.direction = direction;
		}

		public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
			this.encoder = encoder;
			return this;
		}

		public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
			this.decoder = decoder;
			return this;
		}

		// the handler runs on the receiving side's main thread, and the packet counts as handled
		public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
			this.consumer = (msg, ctx) -> {
				// Here enqueueWork runs the handler at once on the calling thread; Forge hands it
				// to the receiving side's main thread.
				ctx.get().enqueueWork(() -> handler.accept(msg, ctx));
				ctx.get().setPacketHandled(true);
			};
			return this;
		}

		public void add() {
			channel.add(new Message<>(index, type, direction, encoder, decoder, consumer));
		}
	}
}
