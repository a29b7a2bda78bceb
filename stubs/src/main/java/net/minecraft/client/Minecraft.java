// Stand-in for the game's Minecraft: only what this mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/**
 * The client. The launcher sets it up with {@link #setUp} once the mod is loaded and the world
 * made, then calls {@link #m_91383_} (runTick) every game tick.
 */
public class Minecraft {
	private static Minecraft instance;

	public LocalPlayer f_91074_; // player
	public ClientLevel f_91073_; // level
	public Screen f_91080_; // screen
	public MultiPlayerGameMode f_91072_; // gameMode
	public final Font f_91062_ = new Font(); // font
	public final GameRenderer f_91063_ = new GameRenderer(this); // gameRenderer
	/** The server's player this client plays: where the game's packets would arrive (one JVM). */
	public ServerPlayer serverPlayer;
	private final Window window = new Window();
	private final ResourceManager resourceManager = new ResourceManager() {
	};
	private final EntityModelSet entityModels = new EntityModelSet();
	private final ItemRenderer itemRenderer = new ItemRenderer();
	private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(itemRenderer, blockRenderer, entityModels, f_91062_);

	// getInstance
	public static Minecraft m_91087_() {
		if (instance == null)
			instance = new Minecraft();
		return instance;
	}

	/**
	 * Joins the world: the client level, the local player in it and its twin on the server. The
	 * entity renderers are made here, after the mod registered its renderers and layers.
	 */
	public void setUp(ClientLevel level, LocalPlayer player, ServerPlayer serverPlayer) {
		this.f_91073_ = level;
		this.f_91074_ = player;
		this.serverPlayer = serverPlayer;
		this.f_91072_ = new MultiPlayerGameMode(this);
		this.f_91080_ = null;
		entityRenderDispatcher.m_6213_(resourceManager);
	}

	// setScreen: the new screen is sized to the window and built
	public void m_91152_(Screen screen) {
		this.f_91080_ = screen;
		if (screen != null)
			screen.m_6575_(this, window.m_85445_(), window.m_85446_());
	}

	// runTick: one game tick of the client, then one frame
	public void m_91383_(boolean renderLevel) {
		m_91398_();
		// Partial tick is fixed at 1.0 here; the game takes it from its timer.
		f_91063_.m_109093_(1.0F, System.nanoTime(), renderLevel);
	}

	// tick: Forge's client tick events around the local player's and the open screen's tick
	public void m_91398_() {
		// Only Forge's events and the screen tick run here; the game's tick also ticks the level,
		// its entities and the player itself.
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
		if (f_91074_ != null) { // the local player's tick, between Forge's player tick events
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, f_91074_));
			MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, f_91074_));
		}
		if (f_91080_ != null)
			f_91080_.m_86600_();
		MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
	}

	// getWindow
	public Window m_91268_() {
		return window;
	}

	// getEntityRenderDispatcher
	public EntityRenderDispatcher m_91290_() {
		return entityRenderDispatcher;
	}

	// getItemRenderer
	public ItemRenderer m_91291_() {
		return itemRenderer;
	}

	// getBlockRenderer
	public BlockRenderDispatcher m_91289_() {
		return blockRenderer;
	}

	// getResourceManager
	public ResourceManager m_91098_() {
		return resourceManager;
	}

	// getEntityModels
	public EntityModelSet m_167973_() {
		return entityModels;
	}
}
