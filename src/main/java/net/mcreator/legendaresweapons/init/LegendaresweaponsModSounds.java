/*
 * Declares three sound events in a deferred register under the legendaresweapons namespace and
 * keeps each one in a static handle.
 */
package net.mcreator.legendaresweapons.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class LegendaresweaponsModSounds {
	/**
	 * Entries exist only after REGISTRY is attached to the mod event bus during loading, and
	 * calling get() on a handle before then throws.
	 */
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "legendaresweapons");
	/**
	 * The registry name and the path of the ResourceLocation are the same string, so the sound's
	 * id and its registry key agree; the two entries below follow the same pattern.
	 */
	public static final RegistryObject<SoundEvent> LASERSOUNDEFFECT = REGISTRY.register("lasersoundeffect", () -> new SoundEvent(new ResourceLocation("legendaresweapons", "lasersoundeffect")));
	public static final RegistryObject<SoundEvent> DRAGONFIREBREATHSOUND = REGISTRY.register("dragonfirebreathsound",
			() -> new SoundEvent(new ResourceLocation("legendaresweapons", "dragonfirebreathsound")));
	public static final RegistryObject<SoundEvent> FLASHSOUNDEFFECT = REGISTRY.register("flashsoundeffect", () -> new SoundEvent(new ResourceLocation("legendaresweapons", "flashsoundeffect")));
}
