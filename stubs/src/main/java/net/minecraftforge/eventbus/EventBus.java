// Stand-in for the game's EventBus: only what this mod calls.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

// A real bus: an event reaches every listener whose event type is its class or a superclass,
// in priority order (registration order within a priority); canceled events skip listeners
// that do not receive canceled events.
public class EventBus implements IEventBus {
	private record Listener(Object owner, Class<?> type, EventPriority priority, boolean receiveCanceled, Consumer<Event> call) {
	}

	private final String name;
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Object> registered = new ArrayList<>();

	public EventBus(String name) {
		this.name = name;
	}

	@Override
	public void register(Object target) {
		for (Object o : registered)
			if (o == target)
				return;
		registered.add(target);
		boolean isClass = target instanceof Class<?>;
		Class<?> cls = isClass ? (Class<?>) target : target.getClass();
		for (Method m : cls.getMethods()) {
			SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
			if (sub == null)
				continue;
			if (Modifier.isStatic(m.getModifiers()) != isClass)
				throw new IllegalArgumentException("Expected @SubscribeEvent method " + m + (isClass ? " to be static because register() was called with a class type"
						: " to NOT be static because register() was called with an instance"));
			Class<?>[] params = m.getParameterTypes();
			if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
				throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take exactly one Event");
			m.setAccessible(true);
			Object instance = isClass ? null : target;
			listeners.add(new Listener(target, params[0], sub.priority(), sub.receiveCanceled(), event -> invoke(m, instance, event)));
		}
	}

	/**
	 * Forge's own bus hands a listener's exception to its exception handler before rethrowing it;
	 * this stub has no handler and rethrows at once, wrapping a checked cause in RuntimeException.
	 */
	private static void invoke(Method m, Object instance, Event event) {
		try {
			m.invoke(instance, event);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException re)
				throw re;
			if (cause instanceof Error err)
				throw err;
			throw new RuntimeException(cause);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
		listeners.add(new Listener(consumer, eventType, priority, receiveCancelled, (Consumer<Event>) consumer));
	}

	@Override
	public void unregister(Object target) {
		registered.removeIf(o -> o == target);
		listeners.removeIf(l -> l.owner() == target);
	}

	@Override
	public boolean post(Event event) {
		List<Listener> matching = new ArrayList<>();
		for (Listener l : listeners)
			if (l.type().isInstance(event))
				matching.add(l);
		matching.sort(Comparator.comparing(Listener::priority));
		for (Listener l : matching)
			if (!event.isCanceled() || l.receiveCanceled())
				l.call().accept(event);
		return event.isCanceled();
	}

	@Override
	public String toString() {
		return "EventBus " + name;
	}
}
