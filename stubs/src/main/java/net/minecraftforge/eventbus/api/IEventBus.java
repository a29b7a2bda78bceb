// Stand-in for the game's IEventBus: only what this mod calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
	// A Class: its static @SubscribeEvent methods; any other object: its instance @SubscribeEvent methods.
	void register(Object target);

	<T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer);

	void unregister(Object target);

	// Returns true when the event was canceled.
	boolean post(Event event);
}
