// Stand-in for the game's ServerPlayer: only what this mod calls.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
	public final MinecraftServer f_8924_; // server
	public ServerGamePacketListenerImpl f_8906_; // connection
	private int containerCounter;

	public ServerPlayer(MinecraftServer server, ServerLevel level, BlockPos pos, float yRot) {
		super(level, pos, yRot);
		this.f_8924_ = server;
		this.f_8906_ = new ServerGamePacketListenerImpl(server, this);
	}

	/** resetSentInfo: makes the game send health and the rest again; the stand-in's client reads the server player directly, so nothing is cached to reset. */
	public void m_9233_() {
	}

	/** tick: as the game's, the open menu then sends what changed (menus doing work each tick run it there). */
	@Override
	public void m_8119_() {
		super.m_8119_();
		if (this.f_36096_ != null)
			this.f_36096_.m_38946_();
	}

	public int m_9217_() { // nextContainerCounter
		this.containerCounter = this.containerCounter % 100 + 1;
		return this.containerCounter;
	}

	/** playNotifySound: a sound for this player only, where the player is. */
	public void m_6330_(net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
		this.f_19853_.m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), sound, source, volume, pitch);
	}

	/** openMenu: the provider makes the server's menu, which becomes the open container. */
	@Override
	public OptionalInt m_5893_(MenuProvider provider) {
		if (provider == null)
			return OptionalInt.empty();
		if (this.f_36096_ != null)
			this.m_6915_();
		int id = this.m_9217_();
		AbstractContainerMenu menu = provider.m_7208_(id, this.m_150109_(), this);
		if (menu == null)
			return OptionalInt.empty();
		// Unlike the game's openMenu, no PlayerContainerEvent.Open is posted and the menu's
		// listener is not set up.
		this.f_36096_ = menu;
		net.minecraft.client.gui.screens.MenuScreens.openScreen(this, menu, provider.m_5446_()); // the open-screen packet to this player's client
		return OptionalInt.of(id);
	}
}
