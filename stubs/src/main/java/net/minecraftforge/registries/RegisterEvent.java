// Stand-in for the game's RegisterEvent: only what this mod calls.
package net.minecraftforge.registries;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

// Fired on the mod bus once per registry; listeners register entries for the registry it is for.
public class RegisterEvent extends Event {
	private final ForgeRegistry<?> registry;

	public RegisterEvent(ForgeRegistry<?> registry) {
		this.registry = registry;
	}

	public ResourceKey<? extends Registry<?>> getRegistryKey() {
		return registry.getRegistryKey();
	}

	public IForgeRegistry<?> getForgeRegistry() {
		return registry;
	}

	// Runs the consumer only when this event is for the given registry.
	@SuppressWarnings("unchecked")
	public <T> void register(ResourceKey<? extends Registry<T>> registryKey, Consumer<RegisterHelper<T>> consumer) {
		if (!registry.getRegistryKey().equals(registryKey))
			return;
		IForgeRegistry<T> target = (IForgeRegistry<T>) registry;
		consumer.accept(new RegisterHelper<T>() {
			@Override
			public void register(String name, T value) {
				// A bare name gets minecraft's namespace here, not the active mod's as in Forge.
				target.register(name, value);
			}

			@Override
			public void register(ResourceLocation name, T value) {
				target.register(name, value);
			}
		});
	}

	public interface RegisterHelper<T> {
		void register(String name, T value);

		void register(ResourceLocation name, T value);
	}
}
