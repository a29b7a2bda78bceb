// Stand-in for the game's MenuScreens: only what this mod calls.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/**
 * Which screen shows a menu of each type.
 */
public class MenuScreens {
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

	// register
	public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
		if (SCREENS.put(type, constructor) != null)
			throw new IllegalStateException("Duplicate registration for " + type);
	}

	// Forge's lookup of the registered constructor
	public static <T extends AbstractContainerMenu> Optional<ScreenConstructor<T, ?>> getScreenFactory(MenuType<T> type, Minecraft minecraft, int containerId, Component title) {
		@SuppressWarnings("unchecked")
		ScreenConstructor<T, ?> constructor = (ScreenConstructor<T, ?>) SCREENS.get(type);
		return Optional.ofNullable(constructor);
	}

	/**
	 * Stand-in for the client's half of the open-screen packet. When the server opened a menu for
	 * the player this client plays, the local player has it open too (one JVM, so the very menu
	 * the server made) and its registered screen, if any, shows.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends AbstractContainerMenu> void openScreen(Player serverPlayer, T menu, Component title) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null || minecraft.serverPlayer != serverPlayer)
			return;
		Inventory inventory = minecraft.f_91074_.m_150109_();
		// Set even when no screen is registered; the game sets it only with a screen.
		minecraft.f_91074_.f_36096_ = menu;
		getScreenFactory((MenuType<T>) menu.m_6772_(), minecraft, menu.f_38840_, title)
				.ifPresent(constructor -> minecraft.m_91152_(constructor.m_96214_(menu, inventory, title)));
	}

	/**
	 * The game bounds U by Screen & MenuAccess<T>; javac cannot infer that intersection for the
	 * mod's implicitly typed lambda (NexusInitializer), so the bound here is Screen.
	 */
	@FunctionalInterface
	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
		// create
		U m_96214_(T menu, Inventory inventory, Component title);
	}
}
